/*
 * Requests profit time scores for appraisals and for inventory over HTTPS. Each public call builds
 * a Retrofit service, reads its URL from customRoutes at call time, wraps the call in
 * VARetrofitCall with a log label, and enqueues it so the result reaches the given ApiCallback.
 * Both calls use UNCHECKED_REQUEST, each with its own error string resource, and each returns the
 * wrapped call as its Cancelable.
 */
package com.oblato.vadroid.api

import com.oblato.vadroid.R
import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.gen.Routes
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.inventory.profittime.models.InventoryProfitTimeRequest
import com.oblato.vadroid.model.inventory.profittime.models.InventoryProfitTimeResponse
import com.oblato.vadroid.model.radar.profittime.ProfitTimeRequest
import com.oblato.vadroid.model.radar.profittime.ProfitTimeResponse
import com.oblato.vadroid.net.ApiRequestType
import com.oblato.vadroid.net.Cancelable
import com.oblato.vadroid.net.CustomRoutes
import com.oblato.vadroid.net.SignedApiBase
import com.oblato.vadroid.net.retrofit.Protocol
import com.oblato.vadroid.net.retrofit.RetrofitManager
import com.oblato.vadroid.net.retrofit.VARetrofitCall
import com.oblato.vadroid.net.retrofit.VARetrofitCallback
import com.oblato.vadroid.net.retrofit.service.ProfitTimeService
import com.oblato.vadroid.session.net.SessionApi

/** Profit time API for appraisals and inventory */
class ProfitTimeApi(
    settings: AppSettings,
    sessionApi: SessionApi,
    routes: Routes,
    customRoutes: CustomRoutes): SignedApiBase(settings,sessionApi,routes) {

    /**
     * This is a public var and it is read on every call, so replacing it changes the URLs of later
     * requests but not of requests already enqueued.
     */
    var customRoutes: CustomRoutes = customRoutes

    /**
     * A service is requested on every call, from the application, HTTPS and the current settings,
     * and is then cast to the concrete service type.
     */
    private fun getService(): ProfitTimeService {
        return RetrofitManager.createService(AppFactory.get().provideApplication(),
            Protocol.HTTPS,
            settings,
            ProfitTimeService::class.java) as ProfitTimeService
    }

    fun getAppraisalProfitTimeScore(callback: ApiCallback<ProfitTimeResponse>, appraisalProfitTimeRequest: ProfitTimeRequest): Cancelable {
        val request = getService().getAppraisalProfitTimeScore(customRoutes.appraisalProfitTimeScore(),
            appraisalProfitTimeRequest)
        val retrofitRepsonse = VARetrofitCall(request, "Get Appraisal Profit Time Score")
        // The method returns this same call right after enqueueing it, so the caller can cancel
        // the request through the Cancelable.
        retrofitRepsonse.enqueue(VARetrofitCallback(callback, ApiRequestType.UNCHECKED_REQUEST,
            R.string.profit_time_appraisal_score_api_error))
        return retrofitRepsonse
    }

    fun getInventoryProfitTimeScore(callback: ApiCallback<InventoryProfitTimeResponse>, inventoryProfitTimeRequest: InventoryProfitTimeRequest): Cancelable {
        val request = getService().getInventoryProfitTimeScore(customRoutes.inventoryProfitTimeScore(),
            inventoryProfitTimeRequest)
        val retrofitRepsonse = VARetrofitCall(request, "Get Inventory Profit Time Score")
        // This follows the appraisal flow and differs only in the route, the service method, the
        // log label and the error string.
        retrofitRepsonse.enqueue(VARetrofitCallback(callback, ApiRequestType.UNCHECKED_REQUEST,
            R.string.profit_time_inventory_score_api_error))
        return retrofitRepsonse
    }

}
