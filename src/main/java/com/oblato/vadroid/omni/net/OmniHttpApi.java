/*
 * Implements OmniApi by turning each operation into an HTTPS Retrofit request. Every method
 * follows the same path: routes builds the endpoint URL from ids and paging values, and the
 * OmniService method pairs that URL with any body to form a Call. VARetrofitCall then labels the
 * Call, and enqueue hands the response to a VARetrofitCallback wrapped around the caller's
 * ApiCallback. The wrapper is returned as the Cancelable, so the caller holds the request that is
 * already running. Methods differ only in route, body, and whether the callback also gets an error
 * string resource, ApiRequestType.UNCHECKED_REQUEST, or both.
 */
package com.oblato.vadroid.omni.net;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.inject.AppFactory;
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
import com.oblato.vadroid.net.ApiRequestType;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.SignedApiBase;
import com.oblato.vadroid.net.retrofit.Protocol;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.net.retrofit.VARetrofitCall;
import com.oblato.vadroid.net.retrofit.VARetrofitCallback;
import com.oblato.vadroid.net.retrofit.service.OmniService;
import com.oblato.vadroid.session.net.SessionApi;

import java.util.List;

import retrofit2.Call;

/**
 * The settings and routes fields used below are inherited from SignedApiBase, and this class
 * declares no fields of its own.
 */
public class OmniHttpApi extends SignedApiBase implements OmniApi {

    /**
     * All three dependencies go straight to SignedApiBase, and sessionApi is not referenced
     * anywhere else in this class.
     */
    public OmniHttpApi(AppSettings settings, SessionApi sessionApi, Routes routes) {
        super(settings, sessionApi, routes);
    }

    /**
     * Every request method calls this afresh instead of keeping the service in a field. Each
     * request therefore starts from a service created from the application, HTTPS and settings at
     * the moment it is made.
     */
    private OmniService getService() {
        return RetrofitManager.createService(AppFactory.get().provideApplication(), Protocol.HTTPS, settings,
                OmniService.class);
    }

    @Override
    public Cancelable getProfileInfo(ApiCallback<List<ProfileInfo>> callback) {
        // Building the Call starts no network work; that begins only when enqueue runs on the next
        // line.
        VARetrofitCall<List<ProfileInfo>> call = new VARetrofitCall<>(getService().getGetProfiles(routes.getGetProfiles()), "Get Omni Profiles");
        // The one-argument callback constructor passes no error string resource, unlike the
        // buy-list methods that follow.
        call.enqueue(new VARetrofitCallback<List<ProfileInfo>>(callback));
        // The same object is both the enqueued request and the returned Cancelable token, so
        // cancelling acts on this exact request.
        return call;
    }

    @Override
    public Cancelable getBuyListInfo(ApiCallback<List<BuyListInfo>> callback, String profileID) {
        VARetrofitCall<List<BuyListInfo>> call = new VARetrofitCall<>(getService().getGetBuyLists(
                routes.getGetBuyLists(profileID)), "Get Omni Buy Lists");
        // The error string resource travels with the caller's handler, and VARetrofitCallback
        // decides what is done with it on failure.
        call.enqueue(new VARetrofitCallback<List<BuyListInfo>>(
                callback, R.string.error_omni_get_buy_list_info));
        return call;
    }

    @Override
    public Cancelable saveNewBuyList(ApiCallback<BuyListInfo> callback, String profileId, NewBuyList newBuyList) {
        // The NewBuyList is sent as the request body, while the profile id only shapes the URL.
        VARetrofitCall<BuyListInfo> call = new VARetrofitCall<>(getService().getNewBuyList(
                    routes.getNewBuyList(profileId), newBuyList), "Save New Buy List");
        call.enqueue(new VARetrofitCallback<BuyListInfo>(
                callback, R.string.error_omni_save_new_buy_list));
        return call;
    }

    @Override
    public Cancelable deleteBuyList(String buyListId, ApiCallback<Void> callback) {
        VARetrofitCall<Void> call = new VARetrofitCall<>(getService().getDeleteBuyList(
                routes.getDeleteBuyList(buyListId)), "Delete Buy List");
        // The diamond infers Void from the callback's type, so no type argument is written.
        call.enqueue(new VARetrofitCallback<>(callback));
        return call;
    }

    @Override
    public Cancelable getOmniAuctionListing(ApiCallback<BuyListVehicles> callback, String buyListId) {
        // The buy-list id selects the vehicle-list endpoint, and no body is sent.
        VARetrofitCall<BuyListVehicles> call = new VARetrofitCall<>(getService().getGetVehicles(
                routes.getGetVehicles(buyListId)), "Get Omni Vehicle List");
        call.enqueue(new VARetrofitCallback<BuyListVehicles>(callback));
        return call;
    }

    @Override
    public Cancelable getSavedSearchInfo(ApiCallback<List<SavedSearchInfo>> callback, String profileId) {
        // From here on, the raw Call and its wrapper sit in separate locals; the flow is the same
        // as above, written in two steps.
        final Call<List<SavedSearchInfo>> call = getService().getGetSavedSearches(routes.getGetSavedSearches(profileId));
        final VARetrofitCall<List<SavedSearchInfo>> retrofitCall = new VARetrofitCall<>(call, "Get Saved Search List");
        retrofitCall.enqueue(new VARetrofitCallback<List<SavedSearchInfo>>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getSearchResults(ApiCallback<OmniSearchResult> callback, String profileId,
                                       SearchRequest searchRequest, int page, int pageSize, String onSaleAfterDate) {
        // The page, pageSize and onSaleAfterDate values reach the server only through the URL that
        // routes builds, while the SearchRequest travels as the body.
        final Call<OmniSearchResult> call = getService().getGetSearchResults(routes.getGetSearchResults(profileId, page, pageSize, onSaleAfterDate), searchRequest);
        final VARetrofitCall<OmniSearchResult> retrofitCall = new VARetrofitCall<>(call, "Get search results");
        retrofitCall.enqueue(new VARetrofitCallback<OmniSearchResult>(callback, R.string.error_omni_get_search_result));
        return retrofitCall;
    }

    @Override
    public Cancelable getSavedSearchResults(ApiCallback<SavedSearchResults> callback, String searchId, int page, int pageSize) {
        // Here page and pageSize are boxed explicitly before reaching routes. Unlike
        // getSearchResults, no date is passed, and the service call carries only a URL with no
        // body.
        final Call<SavedSearchResults> call = getService().getGetSearchResults(routes.getGetSearchResults(searchId, Integer.valueOf(page), Integer.valueOf(pageSize)));
        final VARetrofitCall<SavedSearchResults> retrofitCall = new VARetrofitCall<>(call, "Get saved search results");
        // UNCHECKED_REQUEST is passed in place of an error string. It is one of three methods in
        // this class that use it, along with saveNewSavedSearch and getScarcityIndex.
        retrofitCall.enqueue(new VARetrofitCallback<SavedSearchResults>(callback, ApiRequestType.UNCHECKED_REQUEST));
        return retrofitCall;
    }

    @Override
    public Cancelable getFacetResults(ApiCallback<FacetResult> callback, SearchRequest filterRequestData, String profileId, String buyListId) {
        // Both ids feed the URL, profileId first, and the SearchRequest criteria are sent as the
        // body.
        final Call<FacetResult> call = getService().getGetFacets(routes.getGetFacets(profileId, buyListId), filterRequestData);
        final VARetrofitCall<FacetResult> retrofitCall = new VARetrofitCall<>(call, "Get facet results");
        retrofitCall.enqueue(new VARetrofitCallback<FacetResult>(callback, R.string.error_omni_get_facet_results));
        return retrofitCall;
    }

    @Override
    public Cancelable saveNewSavedSearch(ApiCallback<SavedSearchInfo> callback, String profileId, String buyListId, String searchName, SearchRequest searchRequest) {
        // The search name becomes part of the URL rather than the body, and only the SearchRequest
        // criteria are sent in the body.
        final Call<SavedSearchInfo> call = getService().getNewSavedSearch(routes.getNewSavedSearch(profileId, buyListId, searchName), searchRequest);
        final VARetrofitCall<SavedSearchInfo> retrofitCall = new VARetrofitCall<>(call, "Save new search results");
        retrofitCall.enqueue(new VARetrofitCallback<SavedSearchInfo>(callback, ApiRequestType.UNCHECKED_REQUEST));
        return retrofitCall;
    }

    @Override
    public Cancelable getStockwaveFinancials(ApiCallback<ProfileFinancials> callback, String vin, String profileId, boolean firstPriceRequest, Integer year, Integer make, Integer model, Boolean windShield) {
        // All seven values, including the boxed Integer and Boolean ones that may be null, go to
        // routes to form the URL; nothing is sent as a body.
        final Call<ProfileFinancials> call = getService().getGetFinancials(routes.getGetFinancials(vin, profileId, firstPriceRequest, year, make, model, windShield));
        final VARetrofitCall<ProfileFinancials> retrofitCall = new VARetrofitCall<>(call, "Get Stockwave Financials");
        retrofitCall.enqueue(new VARetrofitCallback<ProfileFinancials>(callback, R.string.error_omni_get_stockwave_financials));
        return retrofitCall;
    }

    @Override
    public Cancelable getProfileFilters(ApiCallback<List<ProfileFilter>> callback, String profileId) {
        final Call<List<ProfileFilter>> call = getService().getGetProfileFilters(routes.getGetProfileFilters(profileId));
        final VARetrofitCall<List<ProfileFilter>> retrofitCall = new VARetrofitCall<>(call, "Get Profile Filters");
        retrofitCall.enqueue(new VARetrofitCallback<List<ProfileFilter>>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getSortOptions(ApiCallback<List<SortOption>> callback) {
        // The route takes no arguments, so the request depends on no caller input besides the
        // callback.
        Call<List<SortOption>> call = getService().getGetSortOptions(routes.getGetSortOptions());
        VARetrofitCall<List<SortOption>> retrofitCall = new VARetrofitCall<>(call, "Get Sort Options");
        retrofitCall.enqueue(new VARetrofitCallback<>(callback, R.string.error_omni_get_sort_options));
        return retrofitCall;
    }

    @Override
    public Cancelable getBuyListIdsForVin(ApiCallback<List<String>> callback, String vin, String dealerId) {
        Call<List<String>> call = getService().getGetBuyListIdsForVin(routes.getGetBuyListIdsForVin(vin, dealerId));
        VARetrofitCall<List<String>> retrofitCall = new VARetrofitCall<>(call, "Get Buy List Ids For Vin");
        retrofitCall.enqueue(new VARetrofitCallback<>(callback, R.string.error_omni_get_buy_list_ids_for_vin));
        return retrofitCall;
    }

    @Override
    public Cancelable addVehicleToBuyList(ApiCallback<BuyListItem> callback, String buyListID, String vin, BuyListItem buyListItem) {
        // The VIN goes into the URL next to the buy-list id, and the BuyListItem is the body. The
        // BuyListItem the server returns comes back through the callback.
        Call<BuyListItem> call = getService().getAddToBuyList(routes.getAddToBuyList(buyListID, vin), buyListItem);
        VARetrofitCall<BuyListItem> retrofitCall = new VARetrofitCall<>(call, "Add Vehicle To Buy List");
        retrofitCall.enqueue(new VARetrofitCallback<BuyListItem>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable removeVehicleFromBuyList(ApiCallback<Void> callback, String buyListID, String vin) {
        // Removal needs only the two ids in the URL and parses no response body, so the callback
        // is typed Void.
        Call<Void> call = getService().getRemoveFromBuyList(routes.getRemoveFromBuyList(buyListID, vin));
        VARetrofitCall<Void> retrofitCall = new VARetrofitCall<>(call, "Remove Vehicle From Buy List");
        retrofitCall.enqueue(new VARetrofitCallback<Void>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getFinancialsByVin(ApiCallback<ProfileFinancials> callback, String vin, String profileId, int year,
                                         Boolean excludeDealerOverrideStockwave, Integer valuationProfileId, Integer activeEngineId) {
        // The year is a primitive int and always has a value, while the three boxed parameters may
        // be null. How a null appears in the URL is up to routes.
        Call<ProfileFinancials> call = getService().getGetFinancialsByVin(
                routes.getGetFinancialsByVin(vin, profileId, year, excludeDealerOverrideStockwave, valuationProfileId, activeEngineId));
        VARetrofitCall<ProfileFinancials> retrofitCall = new VARetrofitCall<>(call, "Get Financial by VIN");
        retrofitCall.enqueue(new VARetrofitCallback<ProfileFinancials>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable savePriceOverrides(ApiCallback<ProfileFinancials> callback, String vin, String profileId, ProfileFinancials priceOverrides, Integer valuationProfileId) {
        // The valuationProfileId shapes the URL and priceOverrides is the body. The response is
        // parsed as a ProfileFinancials rather than Void.
        Call<ProfileFinancials> call = getService().getSavePriceOverrides(routes.getSavePriceOverrides(vin, profileId, valuationProfileId), priceOverrides);
        VARetrofitCall<ProfileFinancials> retrofitCall = new VARetrofitCall<>(call, "Save Price Overrides");
        retrofitCall.enqueue(new VARetrofitCallback<ProfileFinancials>(callback, R.string.error_omni_save_price_overrides));
        return retrofitCall;
    }

    @Override
    public Cancelable deleteSavedSearch(ApiCallback<Void> callback, String searchId) {
        // Deleting a saved search needs only its id in the URL.
        Call<Void> call = getService().getDeleteSavedSearch(routes.getDeleteSavedSearch(searchId));
        VARetrofitCall<Void> retrofitCall = new VARetrofitCall<>(call, "Delete Saved Search");
        retrofitCall.enqueue(new VARetrofitCallback<Void>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getIsPurchased(ApiCallback<OmniPurchasedStatusResponse> callback, String dealerId, String vin) {
        Call<OmniPurchasedStatusResponse> call = getService().getGetPurchasedStatus(routes.getGetPurchasedStatus(dealerId, vin));
        VARetrofitCall<OmniPurchasedStatusResponse> retrofitCall = new VARetrofitCall<>(call, "Get Is Purchased");
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable updatePurchasedStatus(ApiCallback<Void> callback, OmniPurchasedStatusRequest request) {
        // The route takes no arguments, so all request-specific data travels in the
        // OmniPurchasedStatusRequest body.
        Call<Void> call = getService().getUpdatePurchasedStatus(routes.getUpdatePurchasedStatus(), request);
        VARetrofitCall<Void> retrofitCall = new VARetrofitCall<>(call, "Post Update Purchased Status");
        retrofitCall.enqueue(new VARetrofitCallback<>(callback, R.string.update_purchase_status_failed));
        return retrofitCall;
    }

    @Override
    public Cancelable getScarcityIndex(ApiCallback<ScarcityIndexList> callback, ScarcityIndexRequest scarcityIndexRequest) {
        // The scarcity query is the request body, and the route takes no arguments.
        final Call<ScarcityIndexList> apiCall = getService().getScarcityIndex(routes.getScarcityIndex(), scarcityIndexRequest);
        final VARetrofitCall<ScarcityIndexList> retrofitCall = new VARetrofitCall<>(apiCall, "Get Scarcity Index");
        // This is the only method in this class that gives the callback both UNCHECKED_REQUEST and
        // an error string resource.
        retrofitCall.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.scarcity_index_api_error));
        return retrofitCall;
    }
}
