/*
 * Declares one Retrofit GET that fetches year, make and model sync data from a caller-supplied
 * URL.
 */
package com.oblato.vadroid.net.retrofit.service;

import com.oblato.vadroid.model.vehicle.YearMakeModelSync;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface YearMakeModelService {
	@GET
	Call<YearMakeModelSync> getGetYearMakeModels(@Url String url);
}
