/*
 * Implements the inventory operations over HTTPS with Retrofit. Each public method gets a
 * RetrofitInventoryService, asks Routes for the endpoint path (adding an id or page values when it
 * has them), and wraps the resulting service call in a VARetrofitCall along with a label. It then
 * enqueues that call with a VARetrofitCallback around the caller's ApiCallback, optionally tagged
 * with ApiRequestType.UNCHECKED_REQUEST and an error string resource, and returns the call as the
 * Cancelable. getPricingData is the only method that branches: it picks one of five pricing
 * endpoints by PriceGuideType and returns null for RADAR. The settings and routes fields come from
 * SignedApiBase, which the constructor fills.
 */
package com.oblato.vadroid.inventory.net;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.inject.AppFactory;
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
import com.oblato.vadroid.model.priceguides.HasPricingData;
import com.oblato.vadroid.model.priceguides.HasPricingRequest;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingRequest;
import com.oblato.vadroid.model.vehicle.DriveTrainType;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehicle.lookup.BodyLookupResponse;
import com.oblato.vadroid.model.vehicle.lookup.EngineLookupResponse;
import com.oblato.vadroid.model.vehicle.lookup.SelectionItem;
import com.oblato.vadroid.model.vehicle.lookup.SimpleEditorLookupResponse;
import com.oblato.vadroid.net.ApiRequestType;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.SignedApiBase;
import com.oblato.vadroid.net.retrofit.Protocol;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.net.retrofit.VARetrofitCall;
import com.oblato.vadroid.net.retrofit.VARetrofitCallback;
import com.oblato.vadroid.net.retrofit.service.RetrofitInventoryService;
import com.oblato.vadroid.session.net.SessionApi;

import java.util.List;

/**
 * Declares no fields of its own. Every method reads only the settings and routes inherited from
 * SignedApiBase, plus its arguments.
 */
public class InventoryHttpApi extends SignedApiBase implements InventoryApi {

    /**
     * Everything is passed to SignedApiBase. The SessionApi is never used directly in this class;
     * it is only handed on.
     */
    public InventoryHttpApi(AppSettings settings, SessionApi sessionApi, Routes routes) {
        super(settings, sessionApi, routes);
    }

    /**
     * Asks RetrofitManager for the service on every call, passing the application from AppFactory,
     * the HTTPS protocol and the shared settings. No service instance is kept in a field.
     */
    private RetrofitInventoryService getService() {
        return RetrofitManager.createService(AppFactory.get().provideApplication(), Protocol.HTTPS, settings, RetrofitInventoryService.class);
    }

    @Override
    public Cancelable getVehicle(ApiCallback<InventoryVehicleResponse> callback, String inventoryId) {
        // The inventory id becomes part of the path through routes.getInventory; no body is sent.
        // The second constructor argument is the label for this call.
        VARetrofitCall<InventoryVehicleResponse> retrofitCall = new VARetrofitCall<>(
                getService().getInventory(routes.getInventory(inventoryId)),
                "Get Inventory Vehicle"
        );
        // Uses the three-argument callback form: UNCHECKED_REQUEST plus its own error string
        // resource. Only this method and the two auction methods at the end of the class use that
        // form.
        retrofitCall.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_inventory_get_vehicle));
        // Returns the same call that was just enqueued. This lets the caller cancel it, while the
        // result still reaches the caller only through the callback.
        return retrofitCall;
    }

    @Override
    public Cancelable getVehicleList(ApiCallback<InventoryList> callback, InventoryFilters filters, Integer pageNumber, Integer pageSize) {
        // Page number and size go into the route via routes.getGetVehicleList, and the filters are
        // sent as the body. The callback gets neither a request type nor a custom error string.
        VARetrofitCall<InventoryList> retrofitCall = new VARetrofitCall<>(

                getService()
                        .getGetVehicleList(routes.getGetVehicleList(pageNumber, pageSize), filters),
                "Get Inventory Vehicle List"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable sync(ApiCallback<InventorySync> callback, InventorySyncRequest request) {
        // Posts the sync request to a fixed route and uses the plain one-argument callback.
        VARetrofitCall<InventorySync> retrofitCall = new VARetrofitCall<>(
                getService().getInventorySync(routes.getInventorySync(), request),
                "Inventory Sync"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getDescriptionEditorData(ApiCallback<DescriptionEditorData> callback, DescriptionEditorRequest request) {
        // The two-argument form with a string resource gives this read its own error message
        // without passing an ApiRequestType.
        VARetrofitCall<DescriptionEditorData> retrofitCall = new VARetrofitCall<DescriptionEditorData>(
                getService()
                        .getGetDescriptionEditorData(routes.getGetDescriptionEditorData(), request),
                "Get Inventory Description Editor Data"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback, R.string.error_inventory_get_description_editor_data));
        return retrofitCall;
    }

    @Override
    public Cancelable generateDescription(ApiCallback<DescriptionResult> callback, DescriptionEditorRequest request) {
        // Same request type as getDescriptionEditorData, but a different route, service method and
        // response model, and no custom error string.
        VARetrofitCall<DescriptionResult> retrofitCall = new VARetrofitCall<>(
                getService().getGenerateDescription(routes.getGenerateDescription(), request),
                "Generate Inventory Description"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getAgeBuckets(ApiCallback<List<InventoryAgeBucket>> callback) {
        // Takes no request data. The response model is a list of age buckets from a fixed route.
        VARetrofitCall<List<InventoryAgeBucket>> retrofitCall = new VARetrofitCall<>(
                getService().getInventoryAgeBuckets(routes.getInventoryAgeBuckets()),
                "Get Inventory Age Buckets"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getCompetitiveSet(ApiCallback<CompetitiveSet> callback, CompetitiveSetRequest request) {
        // Like getDescriptionEditorData, this passes only an error string resource and no request
        // type.
        VARetrofitCall<CompetitiveSet> retrofitCall = new VARetrofitCall<>(
                getService().getCompetitiveSet(routes.getCompetitiveSet(), request),
                "Get Inventory Competitive Set"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback, R.string.error_inventory_get_competitive_set));
        return retrofitCall;
    }

    @Override
    public Cancelable getCompetitiveSetVehicles(ApiCallback<CompetitiveSetVehicles> callback, CompetitiveSetRequest request) {
        // Sends the same CompetitiveSetRequest type as getCompetitiveSet, but uses the plain
        // callback, so it has no custom error string.
        VARetrofitCall<CompetitiveSetVehicles> retrofitCall = new VARetrofitCall<>(
                getService()
                        .getGetCompetitiveSetVehicles(routes.getGetCompetitiveSetVehicles(), request),
                "Get Inventory Competitive Set Vehicles"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable saveVehicle(ApiCallback<Void> callback, InventorySaveRequest request) {
        // Same route, service method and body as saveVehicleUnchecked. This variant uses the
        // one-argument callback, so it is the only write in this class that is not marked
        // UNCHECKED_REQUEST.
        VARetrofitCall<Void> retrofitCall = new VARetrofitCall<>(
                getService().getSaveInventory(routes.getSaveInventory(), request),
                "Save Inventory Vehicle"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable saveVehicleUnchecked(ApiCallback<Void> callback, InventorySaveRequest request) {
        VARetrofitCall<Void> retrofitCall = new VARetrofitCall<>(
                getService().getSaveInventory(routes.getSaveInventory(), request),
                "Save Inventory Vehicle Unchecked"
        );
        // Apart from the label, marking the request UNCHECKED_REQUEST is the only difference from
        // saveVehicle. Keep the two methods' routes in step if either one changes.
        retrofitCall.enqueue(new VARetrofitCallback<Void>(callback, ApiRequestType.UNCHECKED_REQUEST));
        return retrofitCall;
    }

    @Override
    public Cancelable deleteVehicle(ApiCallback<Void> callback, InventoryDeleteRequest request) {
        VARetrofitCall<Void> retrofitCall = new VARetrofitCall<>(
                getService().getDeleteInventory(routes.getDeleteInventory(), request),
                "Delete Inventory Vehicle"
        );
        // Delete, undelete and sell are all sent as UNCHECKED_REQUEST with no custom error string,
        // each to its own route with its own request type as the body.
        retrofitCall.enqueue(new VARetrofitCallback<Void>(callback, ApiRequestType.UNCHECKED_REQUEST));
        return retrofitCall;
    }

    @Override
    public Cancelable undeleteVehicle(ApiCallback<Void> callback, InventoryUndeleteRequest request) {
        VARetrofitCall<Void> retrofitCall = new VARetrofitCall<>(
                getService().getUndeleteInventory(routes.getUndeleteInventory(), request),
                "Undelete Inventory Vehicle"
        );
        retrofitCall.enqueue(new VARetrofitCallback<Void>(callback, ApiRequestType.UNCHECKED_REQUEST));
        return retrofitCall;
    }

    @Override
    public Cancelable sellVehicle(ApiCallback<Void> callback, InventorySellRequest request) {
        VARetrofitCall<Void> retrofitCall = new VARetrofitCall<>(
                getService().getSellInventory(routes.getSellInventory(), request),
                "Sell Inventory Vehicle"
        );
        retrofitCall.enqueue(new VARetrofitCallback<Void>(callback, ApiRequestType.UNCHECKED_REQUEST));
        return retrofitCall;
    }

    @Override
    public Cancelable getPricingData(ApiCallback<HasPricingData> callback, HasPricingRequest pricingRequest, PriceGuideType type) {
        // RADAR is handled before the switch. The method returns null, queues nothing and never
        // invokes the callback, so callers must check the returned handle for null before
        // cancelling it. A null type passes this comparison and then throws NullPointerException
        // at the switch.
        if (type == PriceGuideType.RADAR) {
            return null;
        }
        switch (type) {
            case TIM:
                // Each case builds, enqueues and returns its own call, so no case falls through
                // into the next one.
                VARetrofitCall retrofitCall = new VARetrofitCall<>(
                        getService()
                                .getGetTimPricingData(routes.getGetTimPricingData(), (PricingRequest) pricingRequest),
                        "Get Inventory TIM Pricing Data"
                );
                retrofitCall.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST));
                return retrofitCall;
            // This case and the next differ only in service method, route and label; both take the
            // same PricingRequest body.
            case MANHEIM:
                VARetrofitCall retrofitCall2 = new VARetrofitCall<>(
                        getService()
                                .getGetManheimPricingData(routes.getGetManheimPricingData(), (PricingRequest) pricingRequest),
                        "Get Inventory Manheim Pricing Data"
                );
                retrofitCall2.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST));
                return retrofitCall2;
            case MANHEIM_CANADA:
                VARetrofitCall retrofitCall3 = new VARetrofitCall<>(
                        getService()
                                .getGetManheimCanadaPricingData(routes.getGetManheimCanadaPricingData(), (PricingRequest) pricingRequest),
                        "Get Inventory Manheim Canada Pricing Data"
                );
                retrofitCall3.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST));
                return retrofitCall3;
            // NAAA maps to the auction pricing route and service method, getGetAuctionPricingData,
            // rather than to names that match the constant.
            case NAAA:
                VARetrofitCall retrofitCall4 = new VARetrofitCall<>(
                        getService()
                                .getGetAuctionPricingData(routes.getGetAuctionPricingData(), (PricingRequest) pricingRequest),
                        "Get Inventory NAAA Pricing Data"
                );
                retrofitCall4.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST));
                return retrofitCall4;
            // Default covers every remaining PriceGuideType value. A new enum constant added
            // without its own case is sent to the standard pricing route.
            default:
                VARetrofitCall retrofitCall5 = new VARetrofitCall<>(
                        getService()
                                .getGetPricingData(routes.getGetPricingData(), (PricingRequest) pricingRequest),
                        "Get Inventory Standard Pricing Data"
                );
                retrofitCall5.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST));
                return retrofitCall5;
        }
    }

    @Override
    public Cancelable getInventoryBooks(ApiCallback<InventoryBooksResponse> callback, InventoryBooksRequest request) {
        // Posts the books request and uses the plain callback, with no request type or custom
        // error string.
        VARetrofitCall<InventoryBooksResponse> retrofitCall = new VARetrofitCall<>(
                getService()
                        .getGetInventoryBooks(routes.getGetInventoryBooks(), request),
                "Get Inventory Book"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getExteriorBaseColors(ApiCallback<List<SelectionItem>> callback) {
        // This lookup and the three after it each fetch a fixed route with no request data and use
        // the plain callback.
        VARetrofitCall<List<SelectionItem>> retrofitCall = new VARetrofitCall<>(
                getService().getExteriorLookup(routes.getExteriorLookup()),
                "Get Inventory Exterior Base Colors"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getPossibleBodyAttr(ApiCallback<BodyLookupResponse> callback) {
        VARetrofitCall<BodyLookupResponse> retrofitCall = new VARetrofitCall<>(
                getService().getBodyLookup(routes.getBodyLookup()),
                "Get Inventory Possible Body Attr"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getPossibleEngineAttr(ApiCallback<EngineLookupResponse> callback) {
        VARetrofitCall<EngineLookupResponse> retrofitCall = new VARetrofitCall<>(
                getService().getEngineLookup(routes.getEngineLookup()),
                "Get Inventory Possible Engine Attr"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getPossibleTransAttr(ApiCallback<List<SelectionItem>> callback) {
        VARetrofitCall<List<SelectionItem>> retrofitCall = new VARetrofitCall<>(
                getService().getTransmissionLookup(routes.getTransmissionLookup()),
                "Get Inventory Possible Trans Attr"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getPossibleDriveTrainAttr(ApiCallback<List<DriveTrainType>> callback) {
        // The drive-train lookup is the only lookup that supplies an error string.
        VARetrofitCall<List<DriveTrainType>> retrofitCall = new VARetrofitCall<>(
                getService().getDriveTrainLookup(routes.getDriveTrainLookup()),
                "Get Inventory Possible Drive Train Attr"
        );
        // The error string resource used here is error_auction_get_possible_drive_train_attr.
        retrofitCall.enqueue(new VARetrofitCallback<>(callback, R.string.error_auction_get_possible_drive_train_attr));
        return retrofitCall;
    }

    @Override
    public Cancelable getUpdatedReportCard(ApiCallback<ReportCard> callback, Vehicle vehicle) {
        // The full Vehicle is sent as the body to the report-card route.
        VARetrofitCall<ReportCard> retrofitCall = new VARetrofitCall<>(
                getService().getReportCard(routes.getReportCard(), vehicle),
                "Get Updated Inventory Report Card"
        );
        // Failures are reported with error_appraisal_get_report_card, and no request type is
        // given.
        retrofitCall.enqueue(new VARetrofitCallback<>(callback, R.string.error_appraisal_get_report_card));
        return retrofitCall;
    }

    @Override
    public Cancelable getSimpleEditorLookupData(ApiCallback<SimpleEditorLookupResponse> callback) {
        // Fetches the editor lookup data from a fixed route with the plain callback, with no
        // request body.
        VARetrofitCall<SimpleEditorLookupResponse> retrofitCall = new VARetrofitCall<>(
                getService()
                        .getInventoryEditorLookup(routes.getInventoryEditorLookup()),
                "Get Inventory Simple Editor Lookup Data"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getVehicleMerchandisingInfo(ApiCallback<MerchandisingChannelInfoData> callback, String inventoryId) {
        // As in getVehicle, the inventory id goes into the route. Unlike getVehicle, this uses the
        // plain callback with no request type or error string.
        VARetrofitCall<MerchandisingChannelInfoData> retrofitCall = new VARetrofitCall<>(
                getService()
                        .getGetVehicleMerchandisingInfo(routes.getGetVehicleMerchandisingInfo(inventoryId)),
                "Get Merchandising Channel Info Data"
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));
        return retrofitCall;
    }

    @Override
    public Cancelable getInitialSendToAuctionData(ApiCallback<InitialResponse> callback, InitialRequest request) {
        // The route comes from routes.getGetInitialData, paired with the service method
        // getGetInitialSendToAuctionData. The request is sent as the body.
        VARetrofitCall<InitialResponse> retrofitCall = new VARetrofitCall<>(
                getService()
                        .getGetInitialSendToAuctionData(routes.getGetInitialData(), request),
                "Get initial send to auction data."
        );
        // UNCHECKED_REQUEST with error_send_to_auction_service_unavailable. pushToAuction uses the
        // same three-argument form with error_send_to_auction.
        retrofitCall.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_send_to_auction_service_unavailable));
        return retrofitCall;
    }

    @Override
    public Cancelable pushToAuction(ApiCallback<PushResponse> callback, PushRequest request) {
        // Posts the PushRequest to routes.getPushVehicle through getPostAuctionVehicleToAuction,
        // and the PushResponse comes back through the callback.
        VARetrofitCall<PushResponse> retrofitCall = new VARetrofitCall<>(
                getService()
                        .getPostAuctionVehicleToAuction(routes.getPushVehicle(), request),
                "Push vehicle to auction."
        );
        retrofitCall.enqueue(new VARetrofitCallback<>(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.error_send_to_auction));
        return retrofitCall;
    }
}
