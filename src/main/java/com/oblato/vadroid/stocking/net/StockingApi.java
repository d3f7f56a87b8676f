/*
 * Declares the asynchronous stocking operations. Each method takes a callback that receives the
 * typed result and returns a Cancelable handle for the in-flight request.
 */
package com.oblato.vadroid.stocking.net;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.auctions.MarketVehicleList;
import com.oblato.vadroid.model.auctions.MarketVehicleRequest;
import com.oblato.vadroid.model.stocking.RecommendationFilters;
import com.oblato.vadroid.model.stocking.RecommendationList;
import com.oblato.vadroid.model.stocking.StockingStrategy;
import com.oblato.vadroid.model.stocking.StrategyCounts;
import com.oblato.vadroid.model.stocking.StrategyCountsRequest;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.net.Cancelable;

public interface StockingApi extends AuthenticationContext {
    Cancelable getReportCard(ApiCallback<ReportCard> handler, Vehicle vehicle);
    /**
     * index and pageSize choose the page to fetch. The HTTP implementation treats null filters as
     * an empty filter set.
     */
    Cancelable getRecommendationList(ApiCallback<RecommendationList> handler, Integer index, Integer pageSize, RecommendationFilters filters);
    Cancelable getMarketVehicleList(ApiCallback<MarketVehicleList> handler, Integer index, Integer pageSize, MarketVehicleRequest marketVehicleRequest);
    Cancelable getStrategy(ApiCallback<StockingStrategy> handler);
    /**
     * The callback's result type is Void, so only success or failure reaches it. The HTTP
     * implementation sends this request with the UNCHECKED_REQUEST request type.
     */
    Cancelable saveStrategyUnchecked(ApiCallback<Void> handler, StockingStrategy strategy);
    Cancelable getCounts(ApiCallback<StrategyCounts> callback, StrategyCountsRequest queryParams);
}
