/*
 * Declares calls to fetch and buy vehicle history reports, with two calls for each report family.
 * Only the purchase of the Canadian report sends a request body. The other three carry everything
 * in the path.
 */
package com.oblato.vadroid.net.retrofit.service;

import com.oblato.vadroid.model.carfax.CarfaxReportResponse;
import com.oblato.vadroid.model.carproof.CarProofRequest;
import com.oblato.vadroid.model.carproof.CarProofResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReportsService {

    @GET
    Call<CarfaxReportResponse> getCarFaxReport(@Url String path);

    /**
     * This GET returns the same response type as the fetch above, so only the path separates
     * buying a report from reading one.
     */
    @GET
    Call<CarfaxReportResponse> getCarFaxPurchase(@Url String path);

    @POST
    Call<CarProofResponse> getPurchaseCarfaxCanadaReport(@Url String path, @Body CarProofRequest request);

    @GET
    Call<CarProofResponse> getGetExistingCarfaxCanadaReport(@Url String path);

}
