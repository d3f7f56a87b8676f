/*
 * Implements the stocking operations over HTTPS with Retrofit. Each method builds a
 * StockingService and takes the endpoint path from the inherited routes. It creates the Retrofit
 * Call with that path and any request object, then wraps the Call in a VARetrofitCall labelled
 * with the operation name. The wrapper is enqueued with a VARetrofitCallback around the caller's
 * handler and returned so the caller can cancel it. The settings and routes fields come from
 * SignedApiBase through the constructor.
 */
package com.oblato.vadroid.stocking.net;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.model.auctions.MarketVehicleList;
import com.oblato.vadroid.model.auctions.MarketVehicleRequest;
import com.oblato.vadroid.model.stocking.RecommendationFilters;
import com.oblato.vadroid.model.stocking.RecommendationList;
import com.oblato.vadroid.model.stocking.StockingStrategy;
import com.oblato.vadroid.model.stocking.StrategyCounts;
import com.oblato.vadroid.model.stocking.StrategyCountsRequest;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.net.ApiRequestType;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.SignedApiBase;
import com.oblato.vadroid.net.retrofit.Protocol;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.net.retrofit.VARetrofitCall;
import com.oblato.vadroid.net.retrofit.VARetrofitCallback;
import com.oblato.vadroid.net.retrofit.service.StockingService;
import com.oblato.vadroid.session.net.SessionApi;

import retrofit2.Call;

public class StockingHttpApi extends SignedApiBase implements StockingApi {

    /**
     * Hands the settings, session API and routes to SignedApiBase, which supplies the settings and
     * routes fields used by every request below.
     */
    public StockingHttpApi(AppSettings appSettings, SessionApi sessionApi, Routes routes) {
        super(appSettings, sessionApi, routes);
    }

    /**
     * Called once per request rather than kept in a field. It uses the application from AppFactory
     * and the current settings field.
     */
    private StockingService getService() {
        return RetrofitManager.createService(AppFactory.get().provideApplication(), Protocol.HTTPS, settings, StockingService.class);
    }

    @Override
    public Cancelable getReportCard(ApiCallback<ReportCard> handler, Vehicle vehicle) {
        Call<ReportCard> call = getService().getReportCard(routes.getReportCard(), vehicle);
        VARetrofitCall retrofitCall = new VARetrofitCall<>(call, "Get Report Card");
        // Only this call gives VARetrofitCallback a specific error string resource.
        // saveStrategyUnchecked passes a request type instead, and the other methods pass the
        // handler alone.
        retrofitCall.enqueue(new VARetrofitCallback<>(handler, R.string.error_appraisal_get_report_card));
        return retrofitCall;
    }

    @Override
    public Cancelable getRecommendationList(ApiCallback<RecommendationList> handler, Integer index, Integer pageSize, RecommendationFilters filters) {
        // A null filters argument is replaced by an empty RecommendationFilters, so the service
        // always receives a filter object.
        RecommendationFilters appliedfilters = (filters == null) ? new RecommendationFilters() : filters;
        Call<RecommendationList> call = getService().getGetRecommendationList(
                routes.getGetRecommendationList(index, pageSize),
                appliedfilters);
        VARetrofitCall retrofitCall = new VARetrofitCall<>(call, "Get Recommendation List");
        retrofitCall.enqueue(new VARetrofitCallback<>(handler));
        return retrofitCall;
    }

    @Override
    public Cancelable getMarketVehicleList(ApiCallback<MarketVehicleList> handler, Integer index, Integer pageSize, MarketVehicleRequest marketVehicleRequest) {
        // Unlike the recommendation list, marketVehicleRequest is passed through as given, null
        // included.
        Call<MarketVehicleList> call = getService().getGetMarketVehicles(
                routes.getGetMarketVehicles(index, pageSize),
                marketVehicleRequest
        );
        VARetrofitCall retrofitCall = new VARetrofitCall<>(call, "Get Market Vehicle List");
        retrofitCall.enqueue(new VARetrofitCallback<>(handler));
        return retrofitCall;
    }

    @Override
    public Cancelable getStrategy(ApiCallback<StockingStrategy> handler) {
        Call<StockingStrategy> call = getService().getGetStrategy(
                routes.getGetStrategy()
        );
        VARetrofitCall retrofitCall = new VARetrofitCall<>(call, "Get Strategy");
        retrofitCall.enqueue(new VARetrofitCallback<>(handler));
        return retrofitCall;
    }

    @Override
    public Cancelable saveStrategyUnchecked(ApiCallback<Void> handler, StockingStrategy strategy) {
        Call<Void> call = getService().getSaveStrategy(
                routes.getSaveStrategy(),
                strategy
        );
        VARetrofitCall retrofitCall = new VARetrofitCall<>(call, "Save Strategy Unchecked");
        // UNCHECKED_REQUEST takes the place of an error message resource, matching the method's
        // Unchecked name.
        retrofitCall.enqueue(new VARetrofitCallback<>(handler, ApiRequestType.UNCHECKED_REQUEST));
        return retrofitCall;
    }

    @Override
    public Cancelable getCounts(ApiCallback<StrategyCounts> callback, StrategyCountsRequest queryParams) {
        Call<StrategyCounts> call = getService().getGetCounts(
                routes.getGetCounts(),
                queryParams
        );

        VARetrofitCall retrofitCall = new VARetrofitCall<>(call, "Get Strategy Counts");
        retrofitCall.enqueue(new VARetrofitCallback<>(callback));

        return retrofitCall;
    }
}
