/*
 * Declares the inventory network operations. Each one takes an ApiCallback typed to its response
 * model, plus an id, a request body, or filters and paging where it needs them, and returns a
 * Cancelable handle for the request it starts. The interface also extends AuthenticationContext
 * and IsPriceGuideApi, so any implementation must supply the price-guide lookup as well.
 * InventoryHttpApi supplies that lookup as getPricingData.
 */
package com.oblato.vadroid.inventory.net;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.appraisal.net.IsPriceGuideApi;
import com.oblato.vadroid.model.InitialRequest;
import com.oblato.vadroid.model.InitialResponse;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.competitivesets.CompetitiveSet;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetRequest;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles;
import com.oblato.vadroid.model.inventory.DescriptionEditorData;
import com.oblato.vadroid.model.inventory.DescriptionEditorRequest;
import com.oblato.vadroid.model.inventory.DescriptionResult;
import com.oblato.vadroid.model.inventory.InventoryAgeBucket;
import com.oblato.vadroid.model.inventory.InventoryBooksRequest;
import com.oblato.vadroid.model.inventory.InventoryBooksResponse;
import com.oblato.vadroid.model.inventory.InventoryDeleteRequest;
import com.oblato.vadroid.model.inventory.InventoryFilters;
import com.oblato.vadroid.model.inventory.InventoryList;
import com.oblato.vadroid.model.inventory.InventorySaveRequest;
import com.oblato.vadroid.model.inventory.InventorySellRequest;
import com.oblato.vadroid.model.inventory.InventorySync;
import com.oblato.vadroid.model.inventory.InventorySyncRequest;
import com.oblato.vadroid.model.inventory.InventoryUndeleteRequest;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.manheim.PushRequest;
import com.oblato.vadroid.model.manheim.PushResponse;
import com.oblato.vadroid.model.merchandising.MerchandisingChannelInfoData;
import com.oblato.vadroid.model.vehicle.DriveTrainType;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehicle.lookup.BodyLookupResponse;
import com.oblato.vadroid.model.vehicle.lookup.EngineLookupResponse;
import com.oblato.vadroid.model.vehicle.lookup.SelectionItem;
import com.oblato.vadroid.model.vehicle.lookup.SimpleEditorLookupResponse;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.net.Cancelable;

import java.util.List;

/**
 * No method returns data directly. Results arrive only through the callback argument. The returned
 * Cancelable is the caller's only handle on a request once it has started.
 */
public interface InventoryApi extends AuthenticationContext, IsPriceGuideApi {

    /**
     * The vehicle is addressed by its inventory id, which InventoryHttpApi places in the route
     * rather than in a body.
     */
    Cancelable getVehicle(ApiCallback<InventoryVehicleResponse> callback, String inventoryId);

    /**
     * Filters and paging travel separately. In InventoryHttpApi, pageNumber and pageSize go into
     * the route, while the filters object is sent as the request body.
     */
    Cancelable getVehicleList(ApiCallback<InventoryList> callback, InventoryFilters filters, Integer pageNumber, Integer pageSize);

    Cancelable sync(ApiCallback<InventorySync> callback, InventorySyncRequest request);

    Cancelable getDescriptionEditorData(ApiCallback<DescriptionEditorData> callback, DescriptionEditorRequest request);

    /**
     * Takes the same DescriptionEditorRequest type as getDescriptionEditorData, but answers with a
     * DescriptionResult instead of editor data.
     */
    Cancelable generateDescription(ApiCallback<DescriptionResult> callback, DescriptionEditorRequest request);

    Cancelable getAgeBuckets(ApiCallback<List<InventoryAgeBucket>> callback);

    Cancelable getCompetitiveSet(ApiCallback<CompetitiveSet> callback, CompetitiveSetRequest request);

    Cancelable getCompetitiveSetVehicles(ApiCallback<CompetitiveSetVehicles> callback, CompetitiveSetRequest request);

    /**
     * The write operations (save, delete, undelete and sell) use ApiCallback<Void>, so there is no
     * response model to read back.
     */
    Cancelable saveVehicle(ApiCallback<Void> callback, InventorySaveRequest request);

    /**
     * Takes the same InventorySaveRequest as saveVehicle. In InventoryHttpApi, both methods hit
     * the same route with the same body and differ only in the ApiRequestType given to the
     * callback.
     */
    Cancelable saveVehicleUnchecked(ApiCallback<Void> callback, InventorySaveRequest request);

    Cancelable deleteVehicle(ApiCallback<Void> callback, InventoryDeleteRequest request);

    Cancelable undeleteVehicle(ApiCallback<Void> callback, InventoryUndeleteRequest request);

    Cancelable sellVehicle(ApiCallback<Void> callback, InventorySellRequest request);

    Cancelable getInventoryBooks(ApiCallback<InventoryBooksResponse> callback, InventoryBooksRequest request);

    Cancelable getExteriorBaseColors(ApiCallback<List<SelectionItem>> callback);

    Cancelable getPossibleBodyAttr(ApiCallback<BodyLookupResponse> callback);

    Cancelable getPossibleEngineAttr(ApiCallback<EngineLookupResponse> callback);

    Cancelable getPossibleTransAttr(ApiCallback<List<SelectionItem>> callback);

    Cancelable getPossibleDriveTrainAttr(ApiCallback<List<DriveTrainType>> callback);

    /**
     * Sends the whole Vehicle as the request body, not an inventory id.
     */
    Cancelable getUpdatedReportCard(ApiCallback<ReportCard> callback, Vehicle vehicle);

    Cancelable getSimpleEditorLookupData(ApiCallback<SimpleEditorLookupResponse> callback);

    Cancelable getVehicleMerchandisingInfo(ApiCallback<MerchandisingChannelInfoData> callback, String inventoryId);

    /**
     * In InventoryHttpApi, this call and pushToAuction both use UNCHECKED_REQUEST, and each has
     * its own error string.
     */
    Cancelable getInitialSendToAuctionData(ApiCallback<InitialResponse> callback, InitialRequest request);

    Cancelable pushToAuction(ApiCallback<PushResponse> callback, PushRequest request);
}
