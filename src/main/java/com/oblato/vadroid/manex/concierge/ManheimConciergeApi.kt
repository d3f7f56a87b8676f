/*
 * Posts a concierge request for a vehicle over HTTPS, with settings and routes inherited from the
 * signed API base. The target URL comes from Routes at call time. The raw Retrofit Response is
 * returned, so an HTTP error status arrives as a response rather than an exception.
 */
package com.oblato.vadroid.manex.concierge

import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.gen.Routes
import com.oblato.vadroid.gen.manheim.concierge.ManheimConciergeRequestDC
import com.oblato.vadroid.gen.manheim.concierge.ManheimConciergeResponse
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.net.SignedApiBase
import com.oblato.vadroid.net.retrofit.Protocol
import com.oblato.vadroid.net.retrofit.RetrofitManager
import com.oblato.vadroid.session.net.SessionApi

import retrofit2.Response

class ManheimConciergeApi(settings: AppSettings, sessionApi: SessionApi, routes: Routes) :
    SignedApiBase(
        settings,
        sessionApi,
        routes
    ) {

    /**
     * Asks RetrofitManager for the service on every call, passing the application from AppFactory
     * and the current settings.
     */
    private fun getService(): ManheimExpressConciergeService {
        return RetrofitManager.createService(
            AppFactory.get().provideApplication(),
            Protocol.HTTPS,
            settings,
            ManheimExpressConciergeService::class.java
        )
    }

    suspend fun requestConciergeForVehicle(requestParams: ManheimConciergeRequestDC): Response<ManheimConciergeResponse> {
        return getService().requestConciergeForVehicle(routes.requestConciergeForVehicle(), requestParams)
    }
}
