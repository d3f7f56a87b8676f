/*
 * Declares the search, saved-search, profile-financials, buy-list and purchased-status calls.
 * Searches and new lists send their request objects as bodies, while reads and deletes carry
 * everything in the caller-built path. Calls returning Void report success only through the status
 * code.
 */
package com.oblato.vadroid.net.retrofit.service;

import com.oblato.vadroid.model.auctiongenius.ScarcityIndexList;
import com.oblato.vadroid.model.auctiongenius.ScarcityIndexRequest;
import com.oblato.vadroid.model.omni.BuyListInfo;
import com.oblato.vadroid.model.omni.BuyListItem;
import com.oblato.vadroid.model.omni.BuyListVehicles;
import com.oblato.vadroid.model.omni.FacetResult;
import com.oblato.vadroid.model.omni.NewBuyList;
import com.oblato.vadroid.model.omni.OmniPurchasedStatusRequest;
import com.oblato.vadroid.model.omni.OmniPurchasedStatusResponse;
import com.oblato.vadroid.model.omni.OmniSearchResult;
import com.oblato.vadroid.model.omni.ProfileFilter;
import com.oblato.vadroid.model.omni.ProfileFinancials;
import com.oblato.vadroid.model.omni.ProfileInfo;
import com.oblato.vadroid.model.omni.SavedSearchInfo;
import com.oblato.vadroid.model.omni.SavedSearchResults;
import com.oblato.vadroid.model.omni.SearchRequest;
import com.oblato.vadroid.model.omni.SortOption;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface OmniService {

    /**
     * This name is overloaded. This version posts a SearchRequest and returns an OmniSearchResult,
     * while the GET version below takes only a path and returns SavedSearchResults. The argument
     * count picks the version, so dropping the body silently switches verb and result type.
     */
    @POST
    Call<OmniSearchResult> getGetSearchResults(@Url String path, @Body SearchRequest searchRequest);

    @POST
    Call<SavedSearchInfo> getNewSavedSearch(@Url String path, @Body SearchRequest searchRequest);

    @GET
    Call<List<SavedSearchInfo>> getGetSavedSearches(@Url String path);

    @GET
    Call<SavedSearchResults> getGetSearchResults(@Url String path);

    @POST
    Call<FacetResult> getGetFacets(@Url String path, @Body SearchRequest searchRequest);

    /**
     * A DELETE without a body, so the saved search to remove must be identified entirely by the
     * path.
     */
    @DELETE
    Call<Void> getDeleteSavedSearch(@Url String path);

    @GET
    Call<ProfileFinancials> getGetFinancials(@Url String path);

    @GET
    Call<ProfileFinancials> getGetFinancialsByVin(@Url String path);

    /**
     * The edited financials are posted and the server's resulting financials are returned. Callers
     * can replace their copy with that result rather than keep the object they sent.
     */
    @POST
    Call<ProfileFinancials> getSavePriceOverrides(@Url String path, @Body ProfileFinancials profileFinancials);

    @GET
    Call<List<ProfileInfo>> getGetProfiles(@Url String path);

    @GET
    Call<BuyListVehicles> getGetVehicles(@Url String path);

    @GET
    Call<List<BuyListInfo>> getGetBuyLists(@Url String path);

    /**
     * Returns only buy-list ids as strings. Getting details for an id needs a separate call, such
     * as getGetBuyLists.
     */
    @GET
    Call<List<String>> getGetBuyListIdsForVin(@Url String path);

    @POST
    Call<ScarcityIndexList> getScarcityIndex(@Url String path, @Body ScarcityIndexRequest request);

    /**
     * Adding uses PUT with the item as the body and returns an item. Removing below is a bodiless
     * DELETE, so its target must be in the path.
     */
    @PUT
    Call<BuyListItem> getAddToBuyList(@Url String path, @Body BuyListItem body);

    @DELETE
    Call<Void> getRemoveFromBuyList(@Url String path);

    @POST
    Call<BuyListInfo> getNewBuyList(@Url String path, @Body NewBuyList body);

    /**
     * Posts the purchased status and discards the response body. getGetPurchasedStatus reads the
     * status back as a typed response.
     */
    @POST
    Call<Void> getUpdatePurchasedStatus(@Url String path, @Body OmniPurchasedStatusRequest body);

    @GET
    Call<OmniPurchasedStatusResponse> getGetPurchasedStatus(@Url String path);

    @GET
    Call<List<SortOption>> getGetSortOptions(@Url String path);

    @GET
    Call<List<ProfileFilter>> getGetProfileFilters(@Url String path);

    @DELETE
    Call<Void> getDeleteBuyList(@Url String path);
}
