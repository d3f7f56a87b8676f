/*
 * Declares the HTTP calls the client makes for appraisals: creating, loading, switching, copying,
 * saving and bumping them, plus the pricing, auction, report-card, user and market lookups an
 * appraisal screen needs. Retrofit builds a proxy for the interface at runtime. Every method takes
 * the whole request URL as an @Url string, so the caller builds the path and any query string, and
 * the annotation only fixes the verb. Each method returns an unsent Call. Nothing goes out until
 * execute() runs it on the calling thread or enqueue() runs it in the background. A Call runs only
 * once, so a retry needs clone().
 */
package com.oblato.vadroid.net.retrofit.service;

import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalBump;
import com.oblato.vadroid.model.appraisals.AppraisalFilters;
import com.oblato.vadroid.model.appraisals.AppraisalGetOrCreate;
import com.oblato.vadroid.model.appraisals.AppraisalList;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalSaveRequest;
import com.oblato.vadroid.model.appraisals.AppraisalSaveResponse;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStoreRequest;
import com.oblato.vadroid.model.appraisals.AppraisalSisterStores;
import com.oblato.vadroid.model.appraisals.AppraisalUser;
import com.oblato.vadroid.model.appraisals.Comment;
import com.oblato.vadroid.model.appraisals.ExitStrategyWholesaler;
import com.oblato.vadroid.model.appraisals.Series;
import com.oblato.vadroid.model.appraisals.UserFilterItem;
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleList;
import com.oblato.vadroid.model.auctiongenius.ActiveMarketVehicleRequest;
import com.oblato.vadroid.model.auctions.VehicleAtAuction;
import com.oblato.vadroid.model.competitivesets.CompetitiveSetVehicles;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSets;
import com.oblato.vadroid.model.kbbico.KbbIcoOffersListResponse;
import com.oblato.vadroid.model.kbbico.KbbIcoOffersRequest;
import com.oblato.vadroid.model.omni.StockwaveSaveAppraisalRequest;
import com.oblato.vadroid.model.priceguides.AuctionPricingData;
import com.oblato.vadroid.model.priceguides.ManheimCanadaPricingData;
import com.oblato.vadroid.model.priceguides.ManheimPricingData;
import com.oblato.vadroid.model.priceguides.ManheimTransactionList;
import com.oblato.vadroid.model.priceguides.PricingRequest;
import com.oblato.vadroid.model.priceguides.RadarPricingData;
import com.oblato.vadroid.model.priceguides.RadarRequest;
import com.oblato.vadroid.model.priceguides.StandardBookValue;
import com.oblato.vadroid.model.priceguides.StandardPricingData;
import com.oblato.vadroid.model.priceguides.TimPricingData;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.model.vehiclematch.VehicleMatches;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface AppraisalService {

    /**
     * The result is typed as String, so the report arrives as text rather than a model. That only
     * works if the Retrofit instance has a converter that can produce a String.
     */
    @GET
    Call<String> getAutoCheckReport(@Url String path);

    /**
     * Despite the get prefix, this is a PUT that sends the whole save request. The annotation sets
     * the verb for every method in these interfaces, never the name.
     */
    @PUT
    Call<AppraisalSaveResponse> getSaveAppraisal(@Url String path, @Body AppraisalSaveRequest saveRequest);

    /**
     * The filters travel in a POST body rather than as query parameters, so a list request can
     * carry any filter object the converter can serialize.
     */
    @POST
    Call<AppraisalList> getAppraisalList(@Url String path, @Body AppraisalFilters filters);

    @GET
    Call<AppraisalResponse> getGetAppraisal(@Url String path);

    // Creation of new appraisals
    @GET
    Call<AppraisalResponse> getNewAppraisalByVin(@Url String path);

    /**
     * Same response type as the VIN variant. Only the path the caller passes decides whether the
     * server works from a VIN or from YMM values, and those values must already be encoded into
     * that path.
     */
    @GET
    Call<AppraisalResponse> getNewAppraisalByYmm(@Url String path);

    @GET
    Call<AppraisalResponse> getGetAppraisalByRecommendation(@Url String path);

    // Switch vehicle data for selected 'appraisal'
    @POST
    Call<AppraisalResponse> getSwitchAppraisalVin(@Url String path, @Body Appraisal appraisal);

    // Switch by YMM
    @POST
    Call<AppraisalResponse> getSwitchAppraisalYmm(@Url String path, @Body Appraisal appraisal);

    // Copy an existing appraisal
    @GET
    Call<AppraisalResponse> getCopyAppraisal(@Url String path);

    // Reopens an existing appraisal
    @GET
    Call<AppraisalResponse> getReopenAppraisal(@Url String path);

    /**
     * Retrofit keeps the generic element type from this signature, so the converter can build
     * VehicleAtAuction items directly instead of untyped maps.
     */
    @GET
    Call<List<VehicleAtAuction>> getGetVehiclesAtAuction(@Url String path);

    // creates appraisal if one doesn't already exist off provided vin
    @POST
    Call<AppraisalResponse> getGetOrCreateAppraisalByVin(@Url String path, @Body AppraisalGetOrCreate getOrCreate);

    /**
     * Call<Void> means only the status matters. Retrofit discards the response body, so body() is
     * null even on success and callers must check isSuccessful().
     */
    @PUT
    Call<Void> getSaveComments(@Url String path, @Body Comment[] comments);

    /**
     * Like the comment save, this returns no body, and success can be read only from the response
     * code.
     */
    @PUT
    Call<Void> getBumpAppraisal(@Url String path, @Body AppraisalBump bump);

    // Get a series for a vehicle
    @PUT
    Call<Series> getGetSeriesData(@Url String path, @Body Vehicle vehicle);

    @GET
    Call<VehicleMatches> getVehicleMatchByVin(@Url String path);

    @GET
    Call<List<UserFilterItem>> getSalespeople(@Url String path);

    @GET
    Call<List<UserFilterItem>> getAppraisers(@Url String path);

    @GET
    Call<List<AppraisalUser>> getAppraisalUsers(@Url String path);

    /**
     * This and getReportCardByVehicle share verb, body and return type. Only the path the caller
     * supplies separates them, so passing the other path silently hits the other endpoint.
     */
    @POST
    Call<ReportCard> getReportCard(@Url String path, @Body Vehicle vehicle);

    @POST
    Call<ReportCard> getReportCardByVehicle(@Url String path, @Body Vehicle vehicle);

    /**
     * This fetch uses PUT so the sister-store request can travel as a body. The verb has to match
     * what the server route accepts.
     */
    @PUT
    Call<AppraisalSisterStores> getGetAppraisalSisterStores(@Url String path, @Body AppraisalSisterStoreRequest request);

    @PUT
    Call<AppraisalSaveResponse> getSaveStockwaveAppraisal(@Url String path, @Body StockwaveSaveAppraisalRequest request);

    @GET
    Call<List<ExitStrategyWholesaler>> getGetWholesalers(@Url String path);

    @POST
    Call<KbbIcoOffersListResponse> getKbbIcoOffersList(@Url String path, @Body KbbIcoOffersRequest appraisals);

    /**
     * The pricing calls from here down each post a request body and return a source-specific
     * model. RetrofitInventoryService declares the same first five signatures, and each
     * declaration is independent of the other.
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
     * Takes a RadarRequest rather than a PricingRequest, and the competitive-set call further down
     * reuses that body type.
     */
    @POST
    Call<RadarPricingData> getGetRadarPricingData(@Url String path, @Body RadarRequest request);

    /**
     * Takes a StandardBookValue as the body. The Canada transaction call below has identical
     * types, so only the path distinguishes the two.
     */
    @POST
    Call<ManheimTransactionList> getGetManheimTransactions(@Url String path, @Body StandardBookValue request);

    @POST
    Call<ManheimTransactionList> getGetManheimCanadaTransactions(@Url String path, @Body StandardBookValue request);

    @POST
    Call<CompetitiveSetVehicles> getGetAppraisalCompetitiveSetVehicles(@Url String path, @Body RadarRequest request);

    @GET
    Call<PricingTargetRuleSets> getPricingTargetRuleSets(@Url String path);

    /**
     * The active-market request goes as a POST body, so its filters need no encoding into the path
     * the caller builds.
     */
    @POST
    Call<ActiveMarketVehicleList> getActiveMarketVehicles(@Url String path, @Body ActiveMarketVehicleRequest request);
}
