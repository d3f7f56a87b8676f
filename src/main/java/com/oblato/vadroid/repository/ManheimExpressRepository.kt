/*
 * Runs four GFB network calls (form fetch, generate, vehicle push and status by VIN) and publishes
 * each call's loading, success or error state through its own LiveData channel. Each channel pairs
 * a private MediatorLiveData with the Cancelable of its current call. Starting a request cancels
 * that channel's earlier call, then hands the channel to a NetworkResource, which posts loading
 * and issues the call. The generate and status channels also log an analytics event from the
 * response before the result is published. The clear methods reset a channel to null so observers
 * can drop an old result.
 */
package com.oblato.vadroid.repository

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.oblato.vadroid.R
import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.manex.SendToManheimExpressUtil
import com.oblato.vadroid.model.manheim.gfb.GfbForm
import com.oblato.vadroid.model.manheim.gfb.GfbPushVehicleRequest
import com.oblato.vadroid.model.manheim.gfb.GfbPushVehicleResponse
import com.oblato.vadroid.model.manheim.gfb.GfbRequest
import com.oblato.vadroid.model.manheim.gfb.GfbResponse
import com.oblato.vadroid.model.vehicle.Vehicle
import com.oblato.vadroid.net.Cancelable
import com.oblato.vadroid.net.NetworkErrorUtil
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.testing.OpenForTesting
import com.oblato.vadroid.util.AnalyticsLogger

/**
 * Values are set through LiveData setValue, so request methods and the API callbacks that publish
 * results must run on the main thread.
 */
@OpenForTesting
class ManheimExpressRepository constructor(private val app: Application, appFactory: AppFactory) {
    companion object {
        const val ANALYTICS_ACTION_SUBMITTED_GFB = "Submitted Gfb Form"
        const val ANALYTICS_ACTION_GET_GFB_BY_VIN = "Get Gfb By Vin"
        /**
         * Maximum length of each name value in getFirebaseAdditionalParams; a 150-character user
         * name is sent as its first 100 characters.
         */
        const val ANALYTICS_PARAMS_VALUE_LIMIT = 100
    }
    /**
     * Both APIs are taken from the factory on first use, not when the repository is built.
     */
    private val manheimExpressApi by lazy { appFactory.provideManheimExpressApi() }
    private val sessionApi by lazy { appFactory.provideSessionApi() }

    private val gfbFormResourceMutable: MediatorLiveData<Resource<GfbForm>> = MediatorLiveData()
    /**
     * Cancelable returned by the form call, kept so the next fetch can cancel it; null when no
     * call is tracked.
     */
    private var gfbFormRequest: Cancelable? = null

    private val gfbGenerateResourceMutable: MediatorLiveData<Resource<GfbResponse>> = MediatorLiveData()
    private var gfbGenerateRequest: Cancelable? = null

    private val gfbPushVehicleResourceMutable: MediatorLiveData<Resource<GfbPushVehicleResponse>> =
            MediatorLiveData()
    private var pushGfbVehicleRequest: Cancelable? = null

    private val gfbStatusResourceMutable: MediatorLiveData<Resource<GfbResponse>> = MediatorLiveData()
    private var gfbStatusRequest: Cancelable? = null

    val gfbFormResource: LiveData<Resource<GfbForm>>
        get() = gfbFormResourceMutable

    fun fetchGfbForm(vehicle: Vehicle) {
        // Cancels any earlier form call first, so only the newest request's call is held in
        // gfbFormRequest.
        cancelGfbFormRequest()
        gfbFormRequest = object : NetworkResource<GfbForm>(gfbFormResourceMutable) {
            override fun createCall(callback: ApiCallback<GfbForm>): Cancelable = manheimExpressApi.getGfbForm(callback, vehicle)

            // Uses the server's error body when present; otherwise joins the base error text, a
            // space, the status's message resource and the error-type text.
            override fun getErrorMessage(status: RequestStatus): String = app.resources.run {
                status.errorBodyMessage ?: (getString(R.string.error_api_base) + " " +
                        getString(status.errorMsgResId) + NetworkErrorUtil.getMessageForErrorType(this, status.errorType))
            }
        }.execute()
    }

    val gfbGenerateResource: LiveData<Resource<GfbResponse>>
        get() = gfbGenerateResourceMutable

    fun getGenerateGfb(gfbRequest: GfbRequest) {
        cancelGfbGenerateRequest()
        gfbGenerateRequest = object : NetworkResource<GfbResponse>(gfbGenerateResourceMutable) {
            override fun createCall(callback: ApiCallback<GfbResponse>): Cancelable = manheimExpressApi.getGenerateGfb(callback, gfbRequest)

            override fun getErrorMessage(status: RequestStatus): String = app.resources.run {
                status.errorBodyMessage ?: (getString(R.string.error_api_base) + " " +
                        getString(status.errorMsgResId) + NetworkErrorUtil.getMessageForErrorType(this, status.errorType))
            }

            // Logs the analytics outcome under the submitted VIN, then lets the base class publish
            // success or error to the channel.
            override fun onResponse(status: RequestStatus, response: GfbResponse?) {
                reportGfbResponseToAnalyticsstatus(
                        status, response, ANALYTICS_ACTION_SUBMITTED_GFB,
                        gfbRequest.vehicleInformation.vin)
                super.onResponse(status, response)
            }
        }.execute()
    }

    val gfbPushVehicleResource: LiveData<Resource<GfbPushVehicleResponse>>
        get() = gfbPushVehicleResourceMutable

    fun getPushGfbVehicle(pushRequest: GfbPushVehicleRequest) {
        cancelPushGfbVehicleRequest()
        pushGfbVehicleRequest = object : NetworkResource<GfbPushVehicleResponse>(gfbPushVehicleResourceMutable) {
            override fun createCall(callback: ApiCallback<GfbPushVehicleResponse>): Cancelable =
                    manheimExpressApi.getPushGfbVehicle(callback, pushRequest)

            override fun getErrorMessage(status: RequestStatus): String = app.resources.run {
                status.errorBodyMessage ?: (getString(R.string.error_api_base) + " " +
                        getString(status.errorMsgResId) + NetworkErrorUtil.getMessageForErrorType(this, status.errorType))
            }
        }.execute()
    }

    /**
     * Cancels the tracked call and drops the handle, so a second cancel does nothing.
     */
    private fun cancelGfbFormRequest() {
        gfbFormRequest?.cancel()
        gfbFormRequest = null
    }

    private fun cancelGfbGenerateRequest() {
        gfbGenerateRequest?.cancel()
        gfbGenerateRequest = null
    }

    private fun cancelPushGfbVehicleRequest() {
        pushGfbVehicleRequest?.cancel()
        pushGfbVehicleRequest = null
    }


    /**
     * Sets the channel to null so observers stop seeing the last result; any tracked call is left
     * running.
     */
    fun clearGfbFormResource() {
        gfbFormResourceMutable.value = null
    }

    fun clearGfbGenerateResource() {
        gfbGenerateResourceMutable.value = null
    }

    fun clearGfbPushVehicleResource() {
        gfbPushVehicleResourceMutable.value = null
    }

    val gfbStatusResource: LiveData<Resource<GfbResponse>>
        get() = gfbStatusResourceMutable

    /**
     * Follows the same cancel-then-execute order as the other channels, keyed only by VIN.
     */
    fun getGetGfbStatus(vin: String) {
        cancelGfbStatusRequest()
        gfbStatusRequest = object : NetworkResource<GfbResponse>(gfbStatusResourceMutable) {
            override fun createCall(callback: ApiCallback<GfbResponse>): Cancelable =
                    manheimExpressApi.getGfbByVin(callback, vin)

            // Unlike the other channels, this ignores errorBodyMessage and always builds the
            // message from resources.
            override fun getErrorMessage(status: RequestStatus): String = app.resources.run {
                (getString(R.string.error_api_base) + " " +
                        getString(status.errorMsgResId) +
                        NetworkErrorUtil.getMessageForErrorType(this, status.errorType))
            }

            // Logs the by-VIN lookup outcome before the base class publishes the response.
            override fun onResponse(status: RequestStatus, response: GfbResponse?) {
                reportGfbResponseToAnalyticsstatus(
                        status, response, ANALYTICS_ACTION_GET_GFB_BY_VIN, vin)
                super.onResponse(status, response)
            }
        }.execute()
    }


    fun clearGfbStatusResource() {
        gfbStatusResourceMutable.value = null
    }

    private fun cancelGfbStatusRequest() {
        gfbStatusRequest?.cancel()
        gfbStatusRequest = null
    }

    /**
     * Maps a response to one analytics label. Any non-success status gives "error". A success
     * gives "not eligible" when the response is not GFB-eligible. An eligible response with a
     * price gives "expired" or "active offer". An eligible success with no price logs nothing.
     */
    @VisibleForTesting
    fun reportGfbResponseToAnalyticsstatus(status: RequestStatus, response: GfbResponse?, auctionTag: String, vin: String) {
        // Built once up front, so every branch sends the same user, entity and VIN values.
        val firebaseAdditionalParams = getFirebaseAdditionalParams(vin)
        when (status.getApiStatus()) {
            ApiStatus.SUCCESS -> {
                if (!SendToManheimExpressUtil.isGfbEligible(response)) {
                    AnalyticsLogger.onEvent(AnalyticsLogger.Category.AuctionSubmission,
                            auctionTag,
                            "not eligible",
                            null,
                            firebaseAdditionalParams)
                } else if (SendToManheimExpressUtil.hasGfbPrice(response)) {
                    if (SendToManheimExpressUtil.isGfbExpired(response)) {
                        AnalyticsLogger.onEvent(AnalyticsLogger.Category.AuctionSubmission,
                                auctionTag,
                                "expired",
                                null,
                                firebaseAdditionalParams)
                    } else {
                        AnalyticsLogger.onEvent(AnalyticsLogger.Category.AuctionSubmission,
                                auctionTag,
                                "active offer",
                                null,
                                firebaseAdditionalParams)
                    }
                }
            }
            else -> AnalyticsLogger.onEvent(AnalyticsLogger.Category.AuctionSubmission,
                    auctionTag,
                    "error",
                    null,
                    firebaseAdditionalParams)
        }
    }

    /**
     * Builds the extra analytics parameters. User and entity names are cut to
     * ANALYTICS_PARAMS_VALUE_LIMIT characters and are null when there is no active user or entity.
     * The VIN is passed through unchanged, null included.
     */
    @VisibleForTesting
    fun getFirebaseAdditionalParams(vin: String?): HashMap<String, String?> {
        val firebaseAdditionalParams = HashMap<String, String?>()
        firebaseAdditionalParams["user_name"] = sessionApi.activeUser?.getUserName()?.take(ANALYTICS_PARAMS_VALUE_LIMIT)
        firebaseAdditionalParams["entity_name"] = sessionApi.activeEntity?.name?.take(ANALYTICS_PARAMS_VALUE_LIMIT)
        firebaseAdditionalParams["vin"] = vin
        return firebaseAdditionalParams
    }
}
