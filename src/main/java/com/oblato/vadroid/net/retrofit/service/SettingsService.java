/*
 * Declares Retrofit calls that read and save the price-guide and auction settings, each at a URL
 * the caller supplies. The save calls post the settings object as the body and parse no response
 * body.
 */
package com.oblato.vadroid.net.retrofit.service;

import com.oblato.vadroid.model.settings.AuctionsSettings;
import com.oblato.vadroid.model.settings.PriceGuidesSettings;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SettingsService {
	@GET
	Call<PriceGuidesSettings> getGetPriceGuidesSettings(@Url String url);
	
	@GET
	Call<AuctionsSettings> getGetAuctionsSettings(@Url String url);
	
	@POST
	Call<Void> getSavePriceGuidesSettings(@Url String url, @Body PriceGuidesSettings settings);
	
	@POST
	Call<Void> getSaveAuctionsSettings(@Url String url, @Body AuctionsSettings settings);
}
