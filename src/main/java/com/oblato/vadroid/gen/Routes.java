/*
 * Builds the relative request paths of a mobile REST API, one public method per named route, each
 * returning a string such as "api/mobile/appraisals/V25/..." with no host and no leading slash.
 * Path parameters are filled in by String.replace on "{name}" placeholders inside a literal
 * template. Query parameters are appended after a "?" using the encodeParams result of the shared
 * HttpHelper. That helper is the class's only state, and methods that take no arguments return
 * constant strings without touching it. No method calls another, so they can be used in any order.
 */
package com.oblato.vadroid.gen;

import com.oblato.vadroid.util.HttpHelper;

public class Routes {

    /**
     * Used only to build query strings; it is set once by the constructor and never reassigned in
     * this class. If it is null, every method that calls encodeParams throws NullPointerException,
     * while the constant and path-only routes still work.
     */
    private HttpHelper http;

    /**
     * Keeps the helper that renders query parameters; no check is made here, so a null argument
     * only shows up on the first query-building call.
     */
    public Routes(HttpHelper http) {
        this.http = http;
    }

    /**
     * Query-only route: the template ends in "?", and the two flags go to encodeParams as
     * alternating name and value arguments, name first. Every query route below uses the same
     * pairing pattern.
     */
    public String getGenerateTestClient(boolean sslDefault, boolean gzipDefault) {
        return "api/mobile/codegen/testclient?" + http.encodeParams("sslDefault", sslDefault, "gzipDefault", gzipDefault);
    }

    /**
     * Path values are spliced in raw, because String.replace does no escaping, so a codeType
     * containing "/", "?" or "#" would change the path's structure, and a null codeType throws
     * NullPointerException. The same holds for every id, vin and profile id substituted below.
     */
    public String getGenerateCode(String codeType) {
        return "api/mobile/codegen/{codeType}".replace("{codeType}", codeType);
    }

    /**
     * Same session prefix as getGetSessionContext, getLogOn and getLogOut, extended by the entity
     * id, e.g. "E1" gives "api/mobile/session/V5/E1".
     */
    public String getGetNewSessionContext(String entityId) {
        return "api/mobile/session/V5/{entityId}".replace("{entityId}", entityId);
    }

    /**
     * pageSize and firstRecord are boxed Integers handed to encodeParams unchanged, so a null is
     * not rejected here; the same pair appears in each paged list route below.
     */
    public String getEntities(Integer pageSize, Integer firstRecord) {
        return "api/mobile/entities/V1?" + http.encodeParams("pageSize", pageSize, "firstRecord", firstRecord);
    }

    public String getPricingTargetRuleSets(String entityId) {
        return "api/mobile/pricingTargetRuleSets/V1/forentity/{entityId}".replace("{entityId}", entityId);
    }

    public String getPricingTargetRuleSet(String ruleSetId) {
        return "api/mobile/pricingTargetRuleSets/V1/{ruleSetId}".replace("{ruleSetId}", ruleSetId);
    }

    public String getCompetitiveSetDistances(String entityId) {
        return "api/mobile/competitiveSetDistances/V1/forentity/{entityId}".replace("{entityId}", entityId);
    }

    public String getAcknowledgeAnnouncement(String announcementId) {
        return "api/mobile/announcements/V1/{announcementId}".replace("{announcementId}", announcementId);
    }

    public String getRecentItemsList(Integer pageSize, Integer firstRecord) {
        return "api/mobile/recentItems/V2?" + http.encodeParams("pageSize", pageSize, "firstRecord", firstRecord);
    }

    public String getUpdateRecentItem(String recentItemId) {
        return "api/mobile/recentItems/V2/{recentItemId}".replace("{recentItemId}", recentItemId);
    }

    public String getAppraisalList(Integer pageSize, Integer firstRecord) {
        return "api/mobile/appraisals/V25/GetList?" + http.encodeParams("pageSize", pageSize, "firstRecord", firstRecord);
    }

    /**
     * The vin travels as a query value here, whereas routes such as getCarFaxReport splice it raw
     * into the path.
     */
    public String getNewAppraisalByVin(String vin, boolean doICOOfferSync) {
        return "api/mobile/appraisals/V25/newByVin?" + http.encodeParams("vin", vin, "doICOOfferSync", doICOOfferSync);
    }

    /**
     * year is a primitive int and cannot be null, while make, model and series are passed as
     * given; the four pairs go to encodeParams in year, make, model, series order.
     * getSwitchAppraisalYmm takes the same parameters and differs only in its last path segment.
     */
    public String getNewAppraisalByYmm(int year, String make, String model, String series) {
        return "api/mobile/appraisals/V25/newByYmm?" + http.encodeParams("year", year, "make", make, "model", model, "series", series);
    }

    public String getCopyAppraisal(String appraisalId) {
        return "api/mobile/appraisals/V25/{appraisalId}/copy".replace("{appraisalId}", appraisalId);
    }

    public String getSwitchAppraisalVin(String vin) {
        return "api/mobile/appraisals/V25/switchVin?" + http.encodeParams("vin", vin);
    }

    public String getSwitchAppraisalYmm(int year, String make, String model, String series) {
        return "api/mobile/appraisals/V25/switchYmm?" + http.encodeParams("year", year, "make", make, "model", model, "series", series);
    }

    public String getSaveComments(String appraisalId) {
        return "api/mobile/appraisals/V25/comments/{appraisalId}".replace("{appraisalId}", appraisalId);
    }

    public String getReopenAppraisal(String appraisalId) {
        return "api/mobile/appraisals/V25/{appraisalId}/reopen".replace("{appraisalId}", appraisalId);
    }

    public String getBumpAppraisal(String appraisalId) {
        return "api/mobile/appraisals/V25/{appraisalId}/bump".replace("{appraisalId}", appraisalId);
    }

    /**
     * Mixed route: the query string is built first, then the id replaces the placeholder in a
     * template that already ends in "?", and the two are concatenated. For appraisalId "A1" the
     * result is "api/mobile/appraisals/V25/A1?" followed by whatever encodeParams returns for
     * doICOOfferSync.
     */
    public String getGetAppraisal(String appraisalId, boolean doICOOfferSync) {
        String params = http.encodeParams("doICOOfferSync", doICOOfferSync);
        return "api/mobile/appraisals/V25/{appraisalId}?".replace("{appraisalId}", appraisalId) + params;
    }

    public String getGetAppraisalByAuctionVehicle(String auctionVehicleId) {
        return "api/mobile/appraisals/V25/getByAuctionVehicle/{auctionVehicleId}".replace("{auctionVehicleId}", auctionVehicleId);
    }

    public String getGetAppraisalByRecommendation(String recommendationId) {
        return "api/mobile/appraisals/V25/getByRecommendation/{recommendationId}".replace("{recommendationId}", recommendationId);
    }

    /**
     * swMobile is a nullable Boolean, unlike the primitive flags elsewhere, and is handed to
     * encodeParams unchanged; the vin sits in the path, before the "?".
     */
    public String getGetVehiclesAtAuction(String vin, Boolean swMobile) {
        String params = http.encodeParams("swMobile", swMobile);
        return "api/mobile/appraisals/V25/auctionVehiclesByVin/{vin}?".replace("{vin}", vin) + params;
    }

    public String getSimplePricingData(String entityId) {
        return "api/mobile/pricingData/V6/simplePricingData?" + http.encodeParams("entityId", entityId);
    }

    public String getGetManheimTransactions(Integer pageSize, Integer firstRecord) {
        return "api/mobile/manheimTransactions/V2?" + http.encodeParams("pageSize", pageSize, "firstRecord", firstRecord);
    }

    public String getGetManheimCanadaTransactions(Integer pageSize, Integer firstRecord) {
        return "api/mobile/manheimTransactions/V2/canada?" + http.encodeParams("pageSize", pageSize, "firstRecord", firstRecord);
    }

    /**
     * The get, put and delete variants for an appraisal image share the ".../image?" template and
     * differ only in the query pairs they add; this one also sends the optional width and height.
     */
    public String getGetAppraisalImage(String appraisalId, String fileName, Integer width, Integer height) {
        String params = http.encodeParams("fileName", fileName, "width", width, "height", height);
        return "api/mobile/appraisalImages/V2/{appraisalId}/image?".replace("{appraisalId}", appraisalId) + params;
    }

    public String getGetAppraisalImageSet(String appraisalId) {
        return "api/mobile/appraisalImages/V2/{appraisalId}/imageset".replace("{appraisalId}", appraisalId);
    }

    /**
     * For the same appraisalId and fileName this returns exactly the same string as
     * getDeleteAppraisalImage, so the path alone does not tell the two apart.
     */
    public String getPutAppraisalImage(String appraisalId, String fileName) {
        String params = http.encodeParams("fileName", fileName);
        return "api/mobile/appraisalImages/V2/{appraisalId}/image?".replace("{appraisalId}", appraisalId) + params;
    }

    public String getDeleteAppraisalImage(String appraisalId, String fileName) {
        String params = http.encodeParams("fileName", fileName);
        return "api/mobile/appraisalImages/V2/{appraisalId}/image?".replace("{appraisalId}", appraisalId) + params;
    }

    /**
     * index is an int, so it is always sent; it travels as a query pair beside fileName, whereas
     * getGetInventoryImageByIndex puts its index in the path.
     */
    public String getReorderAppraisalImage(String appraisalId, String fileName, int index) {
        String params = http.encodeParams("fileName", fileName, "index", index);
        return "api/mobile/appraisalImages/V2/{appraisalId}/reorder?".replace("{appraisalId}", appraisalId) + params;
    }

    public String getGetInventoryImage(String inventoryId, String fileName, Integer width, Integer height) {
        String params = http.encodeParams("fileName", fileName, "width", width, "height", height);
        return "api/mobile/inventoryImages/V2/{inventoryId}/image?".replace("{inventoryId}", inventoryId) + params;
    }

    /**
     * Two placeholders are replaced in turn: inventoryId first, then {index} with
     * Integer.toString(index). For inventoryId "I9" and index 2 the prefix becomes
     * "api/mobile/inventoryImages/V2/I9/imageByIndex/2?", and a negative index yields a segment
     * such as "-1".
     */
    public String getGetInventoryImageByIndex(String inventoryId, int index, Integer width, Integer height) {
        String params = http.encodeParams("width", width, "height", height);
        return "api/mobile/inventoryImages/V2/{inventoryId}/imageByIndex/{index}?".replace("{inventoryId}", inventoryId).replace("{index}", Integer.toString(index)) + params;
    }

    public String getGetInventoryImageSet(String inventoryId) {
        return "api/mobile/inventoryImages/V2/{inventoryId}/imageset".replace("{inventoryId}", inventoryId);
    }

    public String getPutInventoryImage(String inventoryId, String fileName) {
        String params = http.encodeParams("fileName", fileName);
        return "api/mobile/inventoryImages/V2/{inventoryId}/image?".replace("{inventoryId}", inventoryId) + params;
    }

    /**
     * Same string as getPutInventoryImage for the same arguments.
     */
    public String getDeleteInventoryImage(String inventoryId, String fileName) {
        String params = http.encodeParams("fileName", fileName);
        return "api/mobile/inventoryImages/V2/{inventoryId}/image?".replace("{inventoryId}", inventoryId) + params;
    }

    public String getReorderInventoryImage(String inventoryId, String fileName, int index) {
        String params = http.encodeParams("fileName", fileName, "index", index);
        return "api/mobile/inventoryImages/V2/{inventoryId}/reorder?".replace("{inventoryId}", inventoryId) + params;
    }

    public String getGetVehicleDetailsUrl(String inventoryId) {
        return "api/mobile/inventory/V12/{inventoryId}/vehicleDetailsUrl".replace("{inventoryId}", inventoryId);
    }

    public String getInventory(String inventoryId) {
        return "api/mobile/inventory/V12/{inventoryId}".replace("{inventoryId}", inventoryId);
    }

    public String getGetVehicleList(Integer pageSize, Integer firstRecord) {
        return "api/mobile/inventory/V12/list?" + http.encodeParams("pageSize", pageSize, "firstRecord", firstRecord);
    }

    public String getGetVehicleMerchandisingInfo(String inventoryId) {
        return "api/mobile/merchandising/V1/vehicle/{inventoryId}".replace("{inventoryId}", inventoryId);
    }

    /**
     * type is rendered in decimal by Integer.toString and placed as the last path segment, e.g.
     * vin "X1" and type 2 give "api/mobile/carfax/V2/purchase/X1/2".
     */
    public String getCarFaxPurchase(String vin, int type) {
        return "api/mobile/carfax/V2/purchase/{vin}/{type}".replace("{vin}", vin).replace("{type}", Integer.toString(type));
    }

    public String getCarFaxReport(String vin) {
        return "api/mobile/carfax/V2/{vin}".replace("{vin}", vin);
    }

    /**
     * Extends the getCarFaxReport path with the entity id as a second segment, substituted after
     * the vin.
     */
    public String getCarFaxReportByEntity(String vin, String entityId) {
        return "api/mobile/carfax/V2/{vin}/{entityId}".replace("{vin}", vin).replace("{entityId}", entityId);
    }

    public String getGetYearMakeModels(Integer pageSize, Integer firstRecord) {
        return "api/mobile/ymm/V1?" + http.encodeParams("pageSize", pageSize, "firstRecord", firstRecord);
    }

    public String getVehicleMatchByVin(String vin) {
        return "api/mobile/vehicleMatch/V1?" + http.encodeParams("vin", vin);
    }

    public String getQuickSearch(Integer pageSize, Integer firstRecord) {
        return "api/mobile/quickSearch/V5?" + http.encodeParams("pageSize", pageSize, "firstRecord", firstRecord);
    }

    public String getGetAuctionVehicleImage(String auctionVehicleId, Integer width, Integer height) {
        String params = http.encodeParams("width", width, "height", height);
        return "api/mobile/auctions/V10/vehicles/{auctionVehicleId}/image?".replace("{auctionVehicleId}", auctionVehicleId) + params;
    }

    public String getGetAuctionGeniusNote(String vin) {
        return "api/mobile/auctionGeniusNotes/V2/{vin}".replace("{vin}", vin);
    }

    /**
     * getGetAuctionGeniusNote, this method and getSaveAuctionGeniusNote all produce the same path
     * for a given vin.
     */
    public String getDeleteAuctionGeniusNote(String vin) {
        return "api/mobile/auctionGeniusNotes/V2/{vin}".replace("{vin}", vin);
    }

    public String getSaveAuctionGeniusNote(String vin) {
        return "api/mobile/auctionGeniusNotes/V2/{vin}".replace("{vin}", vin);
    }

    /**
     * imageUrl is sent as a query value, so any "?", "&" or "/" inside it is handled by
     * encodeParams rather than spliced raw as path values are.
     */
    public String getGetScaledImage(String imageUrl, Integer width, Integer height) {
        return "api/mobile/scaledImage/V1?" + http.encodeParams("imageUrl", imageUrl, "width", width, "height", height);
    }

    public String getAutoCheckReport(String vin) {
        return "api/mobile/autocheck/V1/{vin}".replace("{vin}", vin);
    }

    public String getGetExistingCarProofReport(String vin) {
        return "api/mobile/carproof/V1/{vin}".replace("{vin}", vin);
    }

    public String getGetRecommendationList(Integer pageSize, Integer firstRecord) {
        return "api/mobile/stocking/V3/recommendations?" + http.encodeParams("pageSize", pageSize, "firstRecord", firstRecord);
    }

    public String getGetMarketVehicles(Integer pageSize, Integer firstRecord) {
        return "api/mobile/marketVehicles/V1/list?" + http.encodeParams("pageSize", pageSize, "firstRecord", firstRecord);
    }

    public String getActiveMarketVehicles(Integer pageSize, Integer firstRecord) {
        return "api/mobile/activeMarketVehicles/V2/list?" + http.encodeParams("pageSize", pageSize, "firstRecord", firstRecord);
    }

    public String getGetMenuConfiguration(Integer recentItemsPageSize, Integer recentItemsFirstRecord) {
        return "api/mobile/configuration/V1/getMenuConfiguration?" + http.encodeParams("recentItemsPageSize", recentItemsPageSize, "recentItemsFirstRecord", recentItemsFirstRecord);
    }

    public String getGetWholesalers(String entityId) {
        return "api/mobile/exitStrategy/V1/getWholesalers?" + http.encodeParams("entityId", entityId);
    }

    public String getGetBuyLists(String profileId) {
        return "api/mobile/omniBuyLists/V2/profiles/{profileId}".replace("{profileId}", profileId);
    }

    /**
     * Returns the same path as getGetBuyLists for the same profileId.
     */
    public String getNewBuyList(String profileId) {
        return "api/mobile/omniBuyLists/V2/profiles/{profileId}".replace("{profileId}", profileId);
    }

    public String getDeleteBuyList(String buyListId) {
        return "api/mobile/omniBuyLists/V2/{buyListId}".replace("{buyListId}", buyListId);
    }

    public String getGetVehicles(String buyListId) {
        return "api/mobile/omniBuyLists/V2/{buyListId}/vehicles".replace("{buyListId}", buyListId);
    }

    /**
     * Both ids are substituted in sequence into one template: buyListId "B7" and vin "X1" give
     * "api/mobile/omniBuyLists/V2/B7/vehicles/X1", the same string getRemoveFromBuyList builds.
     */
    public String getAddToBuyList(String buyListId, String vin) {
        return "api/mobile/omniBuyLists/V2/{buyListId}/vehicles/{vin}".replace("{buyListId}", buyListId).replace("{vin}", vin);
    }

    public String getRemoveFromBuyList(String buyListId, String vin) {
        return "api/mobile/omniBuyLists/V2/{buyListId}/vehicles/{vin}".replace("{buyListId}", buyListId).replace("{vin}", vin);
    }

    /**
     * The vin goes in the path and profileId in the query; getGetBuyListIdsForVinByUser uses the
     * same vin prefix with a fixed suffix and no query.
     */
    public String getGetBuyListIdsForVin(String vin, String profileId) {
        String params = http.encodeParams("profileId", profileId);
        return "api/mobile/omniBuyLists/V2/vehicles/{vin}?".replace("{vin}", vin) + params;
    }

    public String getGetBuyListIdsForVinByUser(String vin) {
        return "api/mobile/omniBuyLists/V2/vehicles/{vin}/buyListsByUser".replace("{vin}", vin);
    }

    public String getGetSavedSearches(String profileId) {
        return "api/mobile/omniSavedSearches/V1/profiles/{profileId}".replace("{profileId}", profileId);
    }

    /**
     * Overload for saved searches, taking a saved search id plus paging Integers. The other
     * getGetSearchResults takes a profile id, int start index, max results and keywords, and
     * targets the omniAuctions search path, so the argument types decide which endpoint is built.
     */
    public String getGetSearchResults(String savedSearchId, Integer pageSize, Integer firstRecord) {
        String params = http.encodeParams("pageSize", pageSize, "firstRecord", firstRecord);
        return "api/mobile/omniSavedSearches/V1/{savedSearchId}/vehicles?".replace("{savedSearchId}", savedSearchId) + params;
    }

    public String getDeleteSavedSearch(String savedSearchId) {
        return "api/mobile/omniSavedSearches/V1/{savedSearchId}".replace("{savedSearchId}", savedSearchId);
    }

    /**
     * profileId goes in the path, while the search's name and keywords go in the query.
     */
    public String getNewSavedSearch(String profileId, String name, String keywords) {
        String params = http.encodeParams("name", name, "keywords", keywords);
        return "api/mobile/omniSavedSearches/V1/profiles/{profileId}?".replace("{profileId}", profileId) + params;
    }

    /**
     * Largest query: vehicleId is placed in the path, then six name and value pairs go to
     * encodeParams in one call; the boxed Boolean and Integer values may be null and are not
     * checked here.
     */
    public String getGetFinancials(String vehicleId, String profileId, Boolean shouldShowAllHighlights, Integer mds, Integer retailBookValue, Integer wholesaleBookValue, Boolean buyNowAlways) {
        String params = http.encodeParams("profileId", profileId, "shouldShowAllHighlights", shouldShowAllHighlights, "mds", mds, "retailBookValue", retailBookValue, "wholesaleBookValue", wholesaleBookValue, "buyNowAlways", buyNowAlways);
        return "api/mobile/omniVehicles/V1/{vehicleId}/financials?".replace("{vehicleId}", vehicleId) + params;
    }

    /**
     * Query-only counterpart of getGetFinancials that names the vehicle by vin and providerId
     * instead of a path id. providerId is a primitive int and therefore always present, and there
     * is no mds or buyNowAlways pair.
     */
    public String getGetFinancialsByVin(String profileId, String vin, int providerId, Boolean shouldShowAllHighlights, Integer retailBookValue, Integer wholesaleBookValue) {
        return "api/mobile/omniVehicles/V1/financials?" + http.encodeParams("profileId", profileId, "vin", vin, "providerId", providerId, "shouldShowAllHighlights", shouldShowAllHighlights, "retailBookValue", retailBookValue, "wholesaleBookValue", wholesaleBookValue);
    }

    /**
     * Two path placeholders, listingId then profileId, followed by a single mds query pair.
     */
    public String getSavePriceOverrides(String listingId, String profileId, Integer mds) {
        String params = http.encodeParams("mds", mds);
        return "api/mobile/omniVehicles/V1/{listingId}/PriceOverrides/{profileId}?".replace("{listingId}", listingId).replace("{profileId}", profileId) + params;
    }

    public String getGetFacets(String profileId, String keywords) {
        return "api/mobile/omniAuctions/V1/facets?" + http.encodeParams("profileId", profileId, "keywords", keywords);
    }

    /**
     * Paging here uses primitive ints startIndex and maxResults, which cannot be null, rather than
     * the nullable pageSize and firstRecord pair used elsewhere.
     */
    public String getGetSearchResults(String profileId, int startIndex, int maxResults, String keywords) {
        return "api/mobile/omniAuctions/V1/search?" + http.encodeParams("profileId", profileId, "startIndex", startIndex, "maxResults", maxResults, "keywords", keywords);
    }

    public String getGetProfileFilters(String profileId) {
        return "api/mobile/omniAuctions/V1/profiles/{profileId}/filters".replace("{profileId}", profileId);
    }

    public String getGetPurchasedStatus(String vin, String profileId) {
        return "api/mobile/omniPurchased/V1/GetPurchasedStatus?" + http.encodeParams("vin", vin, "profileId", profileId);
    }

    public String getGetGfbByVin(String vin) {
        return "api/mobile/manheim/V2/gfb/byvin/{vin}".replace("{vin}", vin);
    }

    public String getGetGfbUnitByVin(String vin) {
        return "api/mobile/manheim/V2/gfb/units/byvin/{vin}".replace("{vin}", vin);
    }

    public String getGetImages(String inventoryId) {
        return "api/mobile/snaplot360/V1/images/{inventoryId}".replace("{inventoryId}", inventoryId);
    }

    public String getKbbIcoFunnelUrl(String vin) {
        return "api/mobile/kbbIcoFunnel/V1/KbbIcoFunnelUrl?" + http.encodeParams("vin", vin);
    }

    /**
     * From here on routes take no arguments and return literal paths without using the helper.
     */
    public String getAnnouncements() {
        return "api/mobile/announcements/V1";
    }

    public String getAppraisalUsers() {
        return "api/mobile/appraisalUsers/V1";
    }

    public String getAppraisers() {
        return "api/mobile/appraisalUsers/V1/appraisers";
    }

    public String getAuctionConditions() {
        return "api/mobile/auctionConditions/V1/list";
    }

    public String getBodyLookup() {
        return "api/mobile/bodyLookup/V2";
    }

    public String getCompetitiveSet() {
        return "api/mobile/competitivesets/V4";
    }

    public String getDeleteInventory() {
        return "api/mobile/inventory/V12/delete";
    }

    public String getDriveTrainLookup() {
        return "api/mobile/driveTrainLookup/V2";
    }

    public String getEngineLookup() {
        return "api/mobile/engineLookup/V2";
    }

    public String getEventLog() {
        return "api/mobile/eventlog/V1";
    }

    public String getExteriorLookup() {
        return "api/mobile/exteriorLookup/V2";
    }

    public String getFeedback() {
        return "api/mobile/feedback/V1";
    }

    public String getGenerateDescription() {
        return "api/mobile/inventory/V12/description";
    }

    public String getGenerateGfb() {
        return "api/mobile/manheim/V2/gfb/generate";
    }

    public String getGenerateSwaggerSpec() {
        return "api/mobile/codegen/swagger/spec";
    }

    public String getGetAppraisalCompetitiveSetVehicles() {
        return "api/mobile/pricingData/V6/radar/competitiveSet";
    }

    public String getGetAppraisalHistoryCarsLikeThis() {
        return "api/mobile/appraisals/V25/getAppraisalHistoryCarsLikeThis";
    }

    public String getGetAppraisalSisterStores() {
        return "api/mobile/appraisals/V25/getAppraisalSisterStores";
    }

    public String getGetAuctionOccurrences() {
        return "api/mobile/auctions/V10/occurrences";
    }

    public String getGetAuctionPricingData() {
        return "api/mobile/pricingData/V6/auction";
    }

    public String getGetAuctionSites() {
        return "api/mobile/auctions/V10/sites";
    }

    public String getGetAuctionVehicleCounts() {
        return "api/mobile/auctions/V10/vehicleCounts";
    }

    public String getGetAuctionVehicles() {
        return "api/mobile/auctions/V10/vehicles";
    }

    public String getGetAuctionsSettings() {
        return "api/mobile/settings/V2/getauctionssettings";
    }

    public String getGetAuthorizationStatusForCurrentUser() {
        return "api/mobile/manheim/V2/GetAuthorizationStatusForCurrentUser";
    }

    public String getGetCarfaxSnapshots() {
        return "api/mobile/carfax/V2/getsnapshots";
    }

    public String getGetCompetitiveSetVehicles() {
        return "api/mobile/competitivesets/V4/vehicles";
    }

    public String getGetCounts() {
        return "api/mobile/stocking/V3/strategy/counts";
    }

    public String getGetDescriptionEditorData() {
        return "api/mobile/inventory/V12/description/data";
    }

    public String getGetGfbForm() {
        return "api/mobile/manheim/V2/gfb/form";
    }

    public String getGetInitialData() {
        return "api/mobile/manheim/V2/getInitialData";
    }

    public String getGetInventoryBooks() {
        return "api/mobile/inventorybooks/V6";
    }

    public String getGetKbbIcoOfferList() {
        return "api/mobile/appraisals/V25/getKbbIcoOfferList";
    }

    public String getGetManheimCanadaPricingData() {
        return "api/mobile/pricingData/V6/manheimCanada";
    }

    public String getGetManheimPricingData() {
        return "api/mobile/pricingData/V6/manheim";
    }

    public String getGetOnlineAuctionList() {
        return "api/mobile/auctions/V10/vehicles/online";
    }

    public String getGetOrCreateAppraisalByVin() {
        return "api/mobile/appraisals/V25/getOrCreateByVin";
    }

    public String getGetPriceGuidesSettings() {
        return "api/mobile/settings/V2/getpriceguidessettings";
    }

    public String getGetPricingData() {
        return "api/mobile/pricingData/V6/standard";
    }

    public String getGetProfiles() {
        return "api/mobile/omniProfiles/V2";
    }

    public String getGetRadarPricingData() {
        return "api/mobile/pricingData/V6/radar";
    }

    public String getGetRoutes() {
        return "api/mobile/routes/V1";
    }

    public String getGetSeriesData() {
        return "api/mobile/appraisals/V25/getSeriesData";
    }

    /**
     * Same literal as getLogOn and getLogOut, and the prefix that getGetNewSessionContext extends.
     */
    public String getGetSessionContext() {
        return "api/mobile/session/V5";
    }

    public String getGetSortOptions() {
        return "api/mobile/omniAuctions/V1/sortOptions";
    }

    /**
     * Same path as getSaveStrategy.
     */
    public String getGetStrategy() {
        return "api/mobile/stocking/V3/strategy";
    }

    public String getGetSwaggerUi() {
        return "api/mobile/codegen/swagger";
    }

    public String getGetTimPricingData() {
        return "api/mobile/pricingData/V6/tim";
    }

    public String getGetVhrSettings() {
        return "api/mobile/settings/V2/getvhrsettings";
    }

    public String getGetVinPrefixes() {
        return "api/mobile/vinPrefixes/V1";
    }

    public String getImpersonate() {
        return "api/mobile/session/V5/Impersonate";
    }

    public String getInitSesssion() {
        return "api/mobile/session/V5/InitSession";
    }

    public String getInventoryAgeBuckets() {
        return "api/mobile/inventoryagebuckets/V1";
    }

    public String getInventoryEditorLookup() {
        return "api/mobile/inventoryEditorLookup/V1";
    }

    public String getInventorySync() {
        return "api/mobile/inventory/V12/sync";
    }

    /**
     * getLogOn and getLogOut return identical strings.
     */
    public String getLogOn() {
        return "api/mobile/session/V5";
    }

    public String getLogOut() {
        return "api/mobile/session/V5";
    }

    /**
     * Collection path for recent items; getUpdateRecentItem appends an id to this same prefix.
     */
    public String getNewRecentItem() {
        return "api/mobile/recentItems/V2";
    }

    public String getPasswordRecovery() {
        return "api/mobile/passwordRecovery/V1/password";
    }

    public String getPurchaseCarProofReport() {
        return "api/mobile/carproof/V1/purchase";
    }

    public String getPushGfbVehicle() {
        return "api/mobile/manheim/V2/gfb/pushvehicle";
    }

    public String getPushVehicle() {
        return "api/mobile/manheim/V2/Push";
    }

    public String getReportCard() {
        return "api/mobile/reportCard/V2";
    }

    public String getReportCardByVehicle() {
        return "api/mobile/reportCard/V2/ReportCardByVehicle";
    }

    public String getResources() {
        return "api/mobile/resources/V1";
    }

    public String getSalespeople() {
        return "api/mobile/appraisalUsers/V1/salespeople";
    }

    /**
     * Bare appraisal prefix with no id; getCopyAppraisal, getReopenAppraisal and getBumpAppraisal
     * append segments to this same prefix.
     */
    public String getSaveAppraisal() {
        return "api/mobile/appraisals/V25";
    }

    public String getSaveAuctionsSettings() {
        return "api/mobile/settings/V2/saveauctionssettings";
    }

    public String getSaveInventory() {
        return "api/mobile/inventory/V12";
    }

    public String getSaveNotes() {
        return "api/mobile/stocking/V3/notes";
    }

    public String getSavePriceGuidesSettings() {
        return "api/mobile/settings/V2/savepriceguidessettings";
    }

    public String getSaveStockwaveAppraisal() {
        return "api/mobile/appraisals/V25/stockwave";
    }

    public String getSaveStrategy() {
        return "api/mobile/stocking/V3/strategy";
    }

    public String getSaveVhrSettings() {
        return "api/mobile/settings/V2/savevhrsettings";
    }

    public String getScarcityIndex() {
        return "api/mobile/autoTraderScarcity/V1/scarcity";
    }

    public String getSellInventory() {
        return "api/mobile/inventory/V12/sell";
    }

    public String getSetFavorite() {
        return "api/mobile/stocking/V3/favorite";
    }

    public String getTransmissionLookup() {
        return "api/mobile/transmissionLookup/V2";
    }

    public String getUnAuthorizeForCurrentUser() {
        return "api/mobile/manheim/V2/UnauthorizeForCurrentUser";
    }

    public String getUndeleteInventory() {
        return "api/mobile/inventory/V12/undelete";
    }

    public String getUpdatePurchasedStatus() {
        return "api/mobile/omniPurchased/V1/UpdatePurchasedStatus";
    }

    public String getUsernameRecovery() {
        return "api/mobile/passwordRecovery/V1/username";
    }

    public String getVehicleSegments() {
        return "api/mobile/vehicleTypes/V1/segments";
    }

    public String getVehicleTypes() {
        return "api/mobile/vehicleTypes/V1";
    }

    /**
     * The only route without a "get" prefix; like the others above it, it returns a constant path.
     */
    public String requestConciergeForVehicle() {
        return "api/mobile/manheimConcierge/V1/RequestConcierge";
    }
}
