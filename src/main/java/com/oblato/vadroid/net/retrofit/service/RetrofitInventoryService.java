/*
 * Declares the inventory calls for loading, saving, selling, deleting and undeleting vehicles. It
 * also covers competitive sets, book values, generated descriptions, editor lookups, age buckets,
 * sync, pushing a vehicle to auction, pricing and report cards. Writes that return Void go as POST
 * bodies and report success through the status code only. Reads and lookups are GETs driven
 * entirely by the caller-built path. Each method returns an unsent Call that runs once through
 * execute() or enqueue().
 */
package com.oblato.vadroid.net.retrofit.service;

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
import com.oblato.vadroid.model.priceguides.AuctionPricingData;
import com.oblato.vadroid.model.priceguides.ManheimCanadaPricingData;
import com.oblato.vadroid.model.priceguides.ManheimPricingData;
import com.oblato.vadroid.model.priceguides.PricingRequest;
import com.oblato.vadroid.model.priceguides.StandardPricingData;
import com.oblato.vadroid.model.priceguides.TimPricingData;
import com.oblato.vadroid.model.vehicle.DriveTrainType;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehicle.lookup.BodyLookupResponse;
import com.oblato.vadroid.model.vehicle.lookup.EngineLookupResponse;
import com.oblato.vadroid.model.vehicle.lookup.SelectionItem;
import com.oblato.vadroid.model.vehicle.lookup.SimpleEditorLookupResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RetrofitInventoryService {

    @GET
    Call<InventoryVehicleResponse> getInventory(@Url String path);

    @GET
    Call<MerchandisingChannelInfoData> getGetVehicleMerchandisingInfo(@Url String path);

    /**
     * Saving posts the whole InventorySaveRequest and discards the response. Callers must reload
     * the vehicle, for example with getInventory, to see stored values.
     */
    @POST
    Call<Void> getSaveInventory(@Url String path, @Body InventorySaveRequest inventory);

    /**
     * Selling is also a POST with no response body, so a failed sale is visible only through
     * isSuccessful() or the error body.
     */
    @POST
    Call<Void> getSellInventory(@Url String path, @Body InventorySellRequest sellInventory);

    /**
     * This and getGetCompetitiveSetVehicles below post the same CompetitiveSetRequest and return
     * different models. One request object can drive both calls.
     */
    @POST
    Call<CompetitiveSet> getCompetitiveSet(@Url String path, @Body CompetitiveSetRequest request);

    @POST
    Call<CompetitiveSetVehicles> getGetCompetitiveSetVehicles(@Url String path, @Body CompetitiveSetRequest request);

    @POST
    Call<InventoryBooksResponse> getGetInventoryBooks(@Url String path, @Body InventoryBooksRequest request);

    /**
     * Generating a description and loading the editor data share DescriptionEditorRequest. Only
     * the path and the result type differ.
     */
    @POST
    Call<DescriptionResult> getGenerateDescription(@Url String path, @Body DescriptionEditorRequest request);

    @POST
    Call<DescriptionEditorData> getGetDescriptionEditorData(@Url String path, @Body DescriptionEditorRequest request);

    /**
     * Deletion is a POST that carries an InventoryDeleteRequest body, not a DELETE, so the verb
     * must stay POST for the body to be sent.
     */
    @POST
    Call<Void> getDeleteInventory(@Url String path, @Body InventoryDeleteRequest willSell);

    /**
     * Undelete mirrors delete: a POST with its own request type and no response body.
     */
    @POST
    Call<Void> getUndeleteInventory(@Url String path, @Body InventoryUndeleteRequest inventory);

    /**
     * Each editor lookup is a bodiless GET. The vehicle or option context must be encoded in the
     * path the caller builds.
     */
    @GET
    Call<List<SelectionItem>> getExteriorLookup(@Url String path);

    @GET
    Call<List<SelectionItem>> getTransmissionLookup(@Url String path);

    @GET
    Call<SimpleEditorLookupResponse> getInventoryEditorLookup(@Url String path);

    @GET
    Call<List<InventoryAgeBucket>> getInventoryAgeBuckets(@Url String path);

    /**
     * Pushing a vehicle to auction returns a PushResponse. getGetInitialSendToAuctionData fetches
     * the initial data for that push through its own call.
     */
    @POST
    Call<PushResponse> getPostAuctionVehicleToAuction(@Url String path, @Body PushRequest pushInventoryRequest);

    @GET
    Call<BodyLookupResponse> getBodyLookup(@Url String path);

    @GET
    Call<EngineLookupResponse> getEngineLookup(@Url String path);

    @GET
    Call<List<DriveTrainType>> getDriveTrainLookup(@Url String path);

    @POST
    Call<InitialResponse> getGetInitialSendToAuctionData(@Url String path, @Body InitialRequest initialRequest);

    @POST
    Call<InventoryList> getGetVehicleList(@Url String path, @Body InventoryFilters filters);

    /**
     * Sync posts an InventorySyncRequest and returns an InventorySync, so the response carries the
     * data, unlike the Void writes above.
     */
    @POST
    Call<InventorySync> getInventorySync(@Url String path, @Body InventorySyncRequest syncRequest);

    /**
     * These five pricing calls repeat the signatures in AppraisalService. They are separate
     * interface methods and share nothing beyond their model types.
     */
    @POST
    Call<StandardPricingData> getGetPricingData(@Url String path, @Body PricingRequest request);

    @POST
    Call<AuctionPricingData> getGetAuctionPricingData(@Url String path, @Body PricingRequest request);

    @POST
    Call<TimPricingData> getGetTimPricingData(@Url String path, @Body PricingRequest request);

    @POST
    Call<ManheimCanadaPricingData> getGetManheimCanadaPricingData(@Url String path, @Body PricingRequest request);

    @POST
    Call<ManheimPricingData> getGetManheimPricingData(@Url String path, @Body PricingRequest request);

    /**
     * Same signature as AppraisalService.getReportCard. Posting a Vehicle body here returns a
     * ReportCard.
     */
    @POST
    Call<ReportCard> getReportCard(@Url String path, @Body Vehicle vehicle);


}
