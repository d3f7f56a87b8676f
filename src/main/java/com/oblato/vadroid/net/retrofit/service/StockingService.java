/*
 * Declares the stocking endpoints as Retrofit calls, each aimed at a full URL the caller passes
 * through @Url.
 */
package com.oblato.vadroid.net.retrofit.service;

import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.auctions.MarketVehicleList;
import com.oblato.vadroid.model.auctions.MarketVehicleRequest;
import com.oblato.vadroid.model.stocking.RecommendationFilters;
import com.oblato.vadroid.model.stocking.RecommendationList;
import com.oblato.vadroid.model.stocking.StockingStrategy;
import com.oblato.vadroid.model.stocking.StrategyCounts;
import com.oblato.vadroid.model.stocking.StrategyCountsRequest;
import com.oblato.vadroid.model.vehicle.Vehicle;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface StockingService {
    /**
     * The filters travel as a request body, so this read-style request is declared as POST.
     */
    @POST
    Call<RecommendationList> getGetRecommendationList(@Url String url, @Body RecommendationFilters request);

    @GET
    Call<StockingStrategy> getGetStrategy(@Url String url);

    /**
     * The whole strategy is sent with PUT, and the Call<Void> return means no response body is
     * parsed.
     */
    @PUT
    Call<Void> getSaveStrategy(@Url String url, @Body StockingStrategy strategy);

    @POST
    Call<StrategyCounts> getGetCounts(@Url String url, @Body StrategyCountsRequest strategies);

    /**
     * The entire Vehicle is serialized as the request body to obtain its report card.
     */
    @POST
    Call<ReportCard> getReportCard(@Url String url, @Body Vehicle vehicle);

    @POST
    Call<MarketVehicleList> getGetMarketVehicles(@Url String url, @Body MarketVehicleRequest request);
}
