/*
 * Fetches the funnel URL response for a VIN through a Retrofit service over HTTPS. The route comes
 * from the inherited routes object. The call is wrapped in VARetrofitCall with a log label,
 * enqueued with a VARetrofitCallback that wraps the caller's ApiCallback, and returned so the
 * caller can cancel it.
 */
package com.oblato.vadroid.kbbico

import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.gen.Routes
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.kbbico.KbbIcoFunnelResponse
import com.oblato.vadroid.net.ApiRequestType
import com.oblato.vadroid.net.Cancelable
import com.oblato.vadroid.net.SignedApiBase
import com.oblato.vadroid.net.retrofit.Protocol
import com.oblato.vadroid.net.retrofit.RetrofitManager
import com.oblato.vadroid.net.retrofit.VARetrofitCall
import com.oblato.vadroid.net.retrofit.VARetrofitCallback
import com.oblato.vadroid.session.net.SessionApi

class KbbIcoApi(settings: AppSettings, sessionApi: SessionApi, routes: Routes) :
    SignedApiBase(settings, sessionApi, routes) {

    /**
     * Builds a new service on every call from the application, the HTTPS protocol and the
     * inherited settings; nothing is cached here.
     */
    private fun getService(): KbbIcoService {
        return RetrofitManager.createService(AppFactory.get().provideApplication(),
                Protocol.HTTPS, settings, KbbIcoService::class.java)
    }

    /**
     * Enqueues the call instead of executing it, so this returns before the response; the returned
     * Cancelable is the enqueued call itself.
     */
    fun getKbbIcoFunnelUrl(callback: ApiCallback<KbbIcoFunnelResponse>, vin: String): Cancelable {
        val call = VARetrofitCall(getService().getKbbIcoFunnelUrl(routes.getKbbIcoFunnelUrl(vin)), "Get KbbIco Funnel Url")
        call.enqueue(VARetrofitCallback(callback, ApiRequestType.UNCHECKED_REQUEST))
        return call
    }
}
