/*
 * Implements AppraisalApi2 over HTTPS through a Retrofit service, with the settings and session
 * API handed to SignedApiBase2. Each call is wrapped by ApiHelper.getApiResponse, which receives
 * the service request as a lambda instead of a finished result.
 */
package com.oblato.vadroid.appraisal.net

import com.oblato.vadroid.api.ApiResponse
import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.appraisals.Series
import com.oblato.vadroid.model.vehicle.Vehicle
import com.oblato.vadroid.net.SignedApiBase2
import com.oblato.vadroid.net.retrofit.Protocol
import com.oblato.vadroid.net.retrofit.RetrofitManager
import com.oblato.vadroid.net.retrofit.service.AppraisalService2
import com.oblato.vadroid.session.net.SessionApi
import com.oblato.vadroid.util.ApiHelper

class AppraisalHttpApi2(settings: AppSettings, sessionApi: SessionApi) : SignedApiBase2(settings, sessionApi), AppraisalApi2 {
    /**
     * This custom getter calls RetrofitManager.createService on every access instead of storing a
     * service in a field.
     */
    private val service: AppraisalService2
        private get() = RetrofitManager.createService(
            AppFactory.get().provideApplication(), Protocol.HTTPS, settings, AppraisalService2::class.java
        )

    override suspend fun getSeriesData(vehicle: Vehicle?): ApiResponse<Series?> {
        return ApiHelper.getApiResponse<Series?>(
            -1,
            "Get Series Data",
            { service.getSeriesData(vehicle) })
    }
}
