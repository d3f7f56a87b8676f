/*
 * Implements the report operations over HTTPS with Retrofit, building each endpoint path from the
 * routes held by the signed base class. Every method follows the same steps: obtain a service,
 * wrap the service call for a route in a VARetrofitCall with a label, enqueue it with a
 * VARetrofitCallback that forwards to the caller's ApiCallback, and return the call so the caller
 * can cancel it. Lookups are enqueued as UNCHECKED_REQUEST, while the two purchases instead pass a
 * string resource for their error message.
 */
package com.oblato.vadroid.carfax.net;

import com.oblato.vadroid.R;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.carfax.CarfaxReportResponse;
import com.oblato.vadroid.model.carfax.CarfaxReportType;
import com.oblato.vadroid.model.carproof.CarProofRequest;
import com.oblato.vadroid.model.carproof.CarProofResponse;
import com.oblato.vadroid.net.ApiRequestType;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.SignedApiBase;
import com.oblato.vadroid.net.retrofit.Protocol;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.net.retrofit.VARetrofitCall;
import com.oblato.vadroid.net.retrofit.VARetrofitCallback;
import com.oblato.vadroid.net.retrofit.service.ReportsService;
import com.oblato.vadroid.session.net.SessionApi;

public class ReportsHttpApi extends SignedApiBase implements ReportsApi{

    public ReportsHttpApi(AppSettings appSettings, SessionApi sessionApi, Routes routes) {
        super(appSettings, sessionApi, routes);
    }

    /**
     * Creates a fresh ReportsService on every call, from the application supplied by AppFactory
     * and the settings inherited from SignedApiBase, so no service instance is kept between
     * requests.
     */
    private ReportsService getService(){
        return RetrofitManager.createService(AppFactory.get().provideApplication(), Protocol.HTTPS, settings, ReportsService.class);
    }

    public Cancelable getCarfaxReport(ApiCallback<CarfaxReportResponse> callback, String vin){
        VARetrofitCall<CarfaxReportResponse> call = new VARetrofitCall<CarfaxReportResponse>(
                getService().getCarFaxReport(routes.getCarFaxReport(vin)), "Get Carfax Report");
        // Enqueueing starts the request at once; it is marked UNCHECKED_REQUEST rather than given
        // an error string resource like the purchase calls.
        call.enqueue(new VARetrofitCallback<CarfaxReportResponse>(callback, ApiRequestType.UNCHECKED_REQUEST));
        return call;
    }

    public Cancelable getCarfaxReportByEntity(ApiCallback<CarfaxReportResponse> callback, String vin, String entityId){
        VARetrofitCall<CarfaxReportResponse> call = new VARetrofitCall<CarfaxReportResponse>(
                getService().getCarFaxReport(routes.getCarFaxReportByEntity(vin, entityId)), "Get Carfax Report");
        call.enqueue(new VARetrofitCallback<CarfaxReportResponse>(callback, ApiRequestType.UNCHECKED_REQUEST));
        return call;
    }

    @Override
    public Cancelable getCarfaxPurchase(ApiCallback<CarfaxReportResponse> callback, String vin, CarfaxReportType reportType){

        VARetrofitCall<CarfaxReportResponse> call = new VARetrofitCall<CarfaxReportResponse>(
                getService().getCarFaxPurchase(routes.getCarFaxPurchase(vin, reportType.getSerializedOrdinal())),
                "Get Carfax Purchase");
        call.enqueue(new VARetrofitCallback<CarfaxReportResponse>(callback, R.string.error_reports_get_carfax_purchase));

        return call;
    }

    public Cancelable getCarfaxCanadaReportUnchecked(ApiCallback<CarProofResponse> callback, String vin){
        VARetrofitCall<CarProofResponse> call = new VARetrofitCall<CarProofResponse>(
                getService().getGetExistingCarfaxCanadaReport(routes.getGetExistingCarProofReport(vin)),
                "Get Car Proot Report Unchecked");

        call.enqueue(new VARetrofitCallback<CarProofResponse>(callback, ApiRequestType.UNCHECKED_REQUEST));
        return call;
    }

    public Cancelable purchaseCarfaxCanadaReport(ApiCallback<CarProofResponse> callback, CarProofRequest carProofRequest){

        VARetrofitCall<CarProofResponse> call = new VARetrofitCall<CarProofResponse>(
                getService().getPurchaseCarfaxCanadaReport(routes.getPurchaseCarProofReport(), carProofRequest),
                "Purchase Car Proof Report");
        call.enqueue(new VARetrofitCallback<CarProofResponse>(callback, R.string.error_reports_purchase_carfax_ca_report));

        return call;
    }


}
