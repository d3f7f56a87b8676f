/*
 * Declares the calls for menu configuration, quick search and recent items. Each takes the full
 * path from the caller.
 */
package com.oblato.vadroid.net.retrofit.service;

import com.oblato.vadroid.model.QuickSearch;
import com.oblato.vadroid.model.QuickSearchFilters;
import com.oblato.vadroid.model.configuration.MenuConfiguration;
import com.oblato.vadroid.model.recentitems.NewRecentItem;
import com.oblato.vadroid.model.recentitems.RecentItemListItem;
import com.oblato.vadroid.model.recentitems.RecentItemUpdate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface MenuItemService {

    @GET
    Call<MenuConfiguration> getGetMenuConfiguration(@Url String path);

    @POST
    Call<QuickSearch> getQuickSearch(@Url String path, @Body QuickSearchFilters filters);

    /**
     * Creating a recent item is a PUT that returns the stored entry. Updating one below is a POST
     * whose response body is discarded, so only its status code shows success.
     */
    @PUT
    Call<RecentItemListItem> getNewRecentItem(@Url String path, @Body NewRecentItem recentItem);

    @POST
    Call<Void> getUpdateRecentItem(@Url String path, @Body RecentItemUpdate item);

}
