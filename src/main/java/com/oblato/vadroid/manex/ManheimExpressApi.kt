/*
 * Issues the Guaranteed First Bid requests: a lookup by VIN, fetching the form for a vehicle,
 * generating a bid, and pushing a vehicle. Each method builds a new Retrofit service over HTTPS,
 * resolves its URL from the inherited routes and wraps the call in VARetrofitCall with a log
 * label. It then enqueues the call with a VARetrofitCallback that wraps the caller's ApiCallback
 * and carries a string resource for that request. The enqueued call is returned as the Cancelable,
 * so callers can cancel it.
 */
package com.oblato.vadroid.manex

import com.oblato.vadroid.R
import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.gen.Routes
import com.oblato.vadroid.gen.manheim.gfb.GfbPushVehicleRequestDC
import com.oblato.vadroid.gen.manheim.gfb.GfbRequestDC
import com.oblato.vadroid.gen.vehicle.VehicleDC
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.manheim.gfb.GfbForm
import com.oblato.vadroid.model.manheim.gfb.GfbPushVehicleResponse
import com.oblato.vadroid.model.manheim.gfb.GfbResponse
import com.oblato.vadroid.net.ApiRequestType
import com.oblato.vadroid.net.Cancelable
import com.oblato.vadroid.net.SignedApiBase
import com.oblato.vadroid.net.retrofit.Protocol
import com.oblato.vadroid.net.retrofit.RetrofitManager
import com.oblato.vadroid.net.retrofit.VARetrofitCall
import com.oblato.vadroid.net.retrofit.VARetrofitCallback
import com.oblato.vadroid.session.net.SessionApi

class ManheimExpressApi(settings: AppSettings, sessionApi: SessionApi, routes: Routes) :
    SignedApiBase(settings, sessionApi, routes) {

    /**
     * A new service instance is created for every request from the application, the HTTPS protocol
     * and the inherited settings.
     */
    private fun getService(): ManheimExpressService {
        return RetrofitManager.createService(
                AppFactory.get().provideApplication(),
                Protocol.HTTPS, settings, ManheimExpressService::class.java
        )
    }

    /**
     * A GET whose route embeds the VIN; the callback carries the string resource for the by-VIN
     * bid value.
     */
    fun getGfbByVin(callback: ApiCallback<GfbResponse>, vin: String): Cancelable {
        val call = VARetrofitCall(getService().getGfbByVin(routes.getGetGfbByVin(vin)), "Get Guaranteed First Bid Form")
        call.enqueue(
                VARetrofitCallback(
                        callback,
                        ApiRequestType.UNCHECKED_REQUEST,
                        R.string.manheim_express_guaranteed_first_bid_value_by_vin
                )
        )
        return call
    }

    /**
     * Posts the whole vehicle as the body to the form route. Its log label is the same as the
     * by-VIN lookup's, so the two cannot be told apart by label in logs.
     */
    fun getGfbForm(callback: ApiCallback<GfbForm>, vehicle: VehicleDC): Cancelable {
        val call = VARetrofitCall(getService().getGfbForm(routes.getGetGfbForm(), vehicle), "Get Guaranteed First Bid Form")
        call.enqueue(VARetrofitCallback(callback, ApiRequestType.UNCHECKED_REQUEST, R.string.manheim_express_error_getting_form))
        return call
    }

    /**
     * Posts the bid request to the generate route and yields a GfbResponse, the same type the
     * by-VIN lookup returns.
     */
    fun getGenerateGfb(callback: ApiCallback<GfbResponse>, gfbRequest: GfbRequestDC): Cancelable {
        val call = VARetrofitCall(getService().getGenerateGfb(routes.getGenerateGfb(), gfbRequest), "Get Generate Guaranteed First Bid")
        call.enqueue(
                VARetrofitCallback(
                        callback,
                        ApiRequestType.UNCHECKED_REQUEST,
                        R.string.manheim_express_guaranteed_first_bid_value
                )
        )
        return call
    }

    /**
     * Although the name starts with get, the service sends this as a POST with the push request as
     * its body.
     */
    fun getPushGfbVehicle(callback: ApiCallback<GfbPushVehicleResponse>, gfbPushVehicleRequest: GfbPushVehicleRequestDC): Cancelable {
        val call = VARetrofitCall(getService().getPushGfbVehicle(routes.getPushGfbVehicle(), gfbPushVehicleRequest), "Get Push Vehicle Response")
        call.enqueue(
                VARetrofitCallback(
                        callback,
                        ApiRequestType.UNCHECKED_REQUEST,
                        R.string.manheim_express_push_guaranteed_first_bid_vehicle_by_vin
                )
        )
        return call
    }

}
