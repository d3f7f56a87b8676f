/*
 * Declares the asynchronous report operations: Carfax report lookup and purchase by VIN, and
 * Canada report lookup and purchase. Each one takes a callback for its result and returns a
 * Cancelable for the pending request.
 */
package com.oblato.vadroid.carfax.net;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.model.carfax.CarfaxReportResponse;
import com.oblato.vadroid.model.carfax.CarfaxReportType;
import com.oblato.vadroid.model.carproof.CarProofRequest;
import com.oblato.vadroid.model.carproof.CarProofResponse;
import com.oblato.vadroid.net.AuthenticationContext;
import com.oblato.vadroid.net.Cancelable;

public interface ReportsApi extends AuthenticationContext {
    public Cancelable getCarfaxReport(ApiCallback<CarfaxReportResponse> level, String vin);

    public Cancelable getCarfaxReportByEntity(ApiCallback<CarfaxReportResponse> level, String vin, String entityId);

    public Cancelable getCarfaxPurchase(ApiCallback<CarfaxReportResponse> callback, String vin, CarfaxReportType reportType);


    /**
     * Unchecked lookup of an existing Canada report by VIN; the purchase below takes a whole
     * CarProofRequest rather than a bare VIN.
     */
    public Cancelable getCarfaxCanadaReportUnchecked(ApiCallback<CarProofResponse> callback, String vin);

    public Cancelable purchaseCarfaxCanadaReport(ApiCallback<CarProofResponse> callback, CarProofRequest carProofRequest);
}
