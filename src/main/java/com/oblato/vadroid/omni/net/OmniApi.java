package com.oblato.vadroid.omni.net;

import com.oblato.vadroid.api.ApiCallback;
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
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.net.Cancelable;

import java.util.List;

/**
 * Each Omni call returns a Cancelable token and delivers its result or error through the given
 * ApiCallback.
 */
public interface OmniApi extends AuthenticationContext {

    String PROJECTED_PROFIT_SELECTION = "ProjectedProfit";
    String PROFIT_OBJECTIVE_PCT = "ProfitObjectivePct";
    String PROFIT_OBJECTIVE_FIXED = "ProfitObjectiveFixed";

    /**
     * @param callback  - result handler to be called when results are ready to be parsed, or error (also called on cancel)
     * @return a token (Cancelable) that may be invoked at any time to end stop all activity
     */
    public Cancelable getProfileInfo(ApiCallback<List<ProfileInfo>> callback);

    /**
     * @param callback  - result handler to be called when results are ready to be parsed, or error (also called on cancel)
     * @return a token (Cancelable) that may be invoked at any time to end stop all activity
     */

    public Cancelable getBuyListInfo(ApiCallback<List<BuyListInfo>> callback, String profileID);

    /**
     * Creates the buy list under the given profile, and the callback receives a BuyListInfo.
     */
    public Cancelable saveNewBuyList(ApiCallback<BuyListInfo> callback, String profileId, NewBuyList newBuyList);

    public Cancelable getOmniAuctionListing(ApiCallback<BuyListVehicles> callback, String buyListId);

    /**
     * Unlike the other methods, the buy list id comes before the callback here.
     */
    public Cancelable deleteBuyList(String buyListid, ApiCallback<Void> callback);

    /**
     * Get the saved searches for a profile
     */
    public Cancelable getSavedSearchInfo(ApiCallback<List<SavedSearchInfo>> callback, String profileId);

    /**
     * Arguments reach the route by position. The second argument becomes its first value, followed
     * by page, pageSize and onSaleAfterDate. The search request is the body.
     */
    public Cancelable getSearchResults(ApiCallback<OmniSearchResult> callback, String buyListId,
                                       SearchRequest searchRequest, int page, int pageSize, String onSaleAfterDate);

    /**
     * Get facet results for a search request
     */
    public Cancelable getFacetResults(ApiCallback<FacetResult> callback, SearchRequest searchRequest,
                                      String profileId, String filterId);

    /**
     * Get saved search results
     */
    public Cancelable getSavedSearchResults(ApiCallback<SavedSearchResults> callback, String searchId, int page, int pageSize);


    /**
     * Save a new search
     */
    public Cancelable saveNewSavedSearch(ApiCallback<SavedSearchInfo> callback, String profileId,
                                         String buyListId, String searchName, SearchRequest searchRequest);

    /**
     * Get the Stockwave financials for the given vehicle
     */
    public Cancelable getStockwaveFinancials(ApiCallback<ProfileFinancials> callback, String profileId, String vin,
                                             boolean yearMakeModelChanged, Integer year, Integer make, Integer model,
                                             Boolean windShield);

    /**
     * Get the possible profile filters for the given profile
     */
    public Cancelable getProfileFilters(ApiCallback<List<ProfileFilter>> callback, String profileId);

    /**
     * This takes no ids, because the sort options come from a route with no values.
     */
    Cancelable getSortOptions(ApiCallback<List<SortOption>> callback);

    /**
     * The third argument is passed to the route as the dealer id, after the VIN.
     */
    Cancelable getBuyListIdsForVin(ApiCallback<List<String>> callback, String vin, String dealerFrontEndId);

    /**
     * The buy list id and the VIN form the route, and the BuyListItem is sent as the body.
     */
    Cancelable addVehicleToBuyList(ApiCallback<BuyListItem> callback, String buyListID, String vin, BuyListItem buyListItem);

    Cancelable removeVehicleFromBuyList(ApiCallback<Void> callback, String buyListID, String vin);

    /**
     * year is a primitive int and is always supplied. The boxed Boolean and Integer parameters
     * accept null by type.
     */
    Cancelable getFinancialsByVin(ApiCallback<ProfileFinancials> callback, String vin, String profileId, int year,
                                  Boolean excludeDealerOverrideStockwave, Integer valuationProfileId, Integer activeEngineId);

    /**
     * The overrides are sent as the body. The VIN, profile and valuation profile form the route.
     */
    Cancelable savePriceOverrides(ApiCallback<ProfileFinancials> callback, String vin, String profileId,
                                  ProfileFinancials priceOverrides, Integer valuationProfileId);

    Cancelable deleteSavedSearch(ApiCallback<Void> callback, String searchId);

    /**
     * Arguments reach the route in the order received, so the second argument is placed first and
     * the third second.
     */
    Cancelable getIsPurchased(ApiCallback<OmniPurchasedStatusResponse> callback, String vin, String dealerId);

    /**
     * There are no ids here, because everything the update needs is carried in the request body.
     */
    Cancelable updatePurchasedStatus(ApiCallback<Void> callback, OmniPurchasedStatusRequest request);

    /**
     * @param callback  - result handler to be called when results are ready to be parsed, or error (also called on cancel)
     * @return a token (Cancelable) that may be invoked at any time to end stop all activity
     */
    public Cancelable getScarcityIndex(ApiCallback<ScarcityIndexList> callback, ScarcityIndexRequest scarcityIndexRequest);
}
