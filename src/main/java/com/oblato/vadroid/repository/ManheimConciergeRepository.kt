/*
 * Exposes two gates for the concierge feature, a flag read through LDHelper and an optional
 * enrollment entity setting, and sends the concierge request for a vehicle as a one-value flow.
 */
package com.oblato.vadroid.repository

import android.app.Application
import com.oblato.vadroid.R
import com.oblato.vadroid.enrollment.Enrollment
import com.oblato.vadroid.gen.manheim.concierge.ManheimConciergeRequestDC
import com.oblato.vadroid.gen.manheim.concierge.ManheimConciergeResponse
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.manex.concierge.ManheimConciergeApi
import com.oblato.vadroid.net.ApiRequestType
import com.oblato.vadroid.net.retrofit.coroutines.BaseRepository
import com.oblato.vadroid.net.retrofit.coroutines.ResultOutput
import com.oblato.vadroid.testing.OpenForTesting
import com.oblato.vadroid.util.LDClientWrapper
import com.oblato.vadroid.util.LDHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@OpenForTesting
class ManheimConciergeRepository(
    app: Application,
    appFactory: AppFactory,
    private val manheimConciergeApi: ManheimConciergeApi,
    private val enrollment: Enrollment,
    private val ldClientWrapper: LDClientWrapper
) : BaseRepository(app, appFactory) {

    /**
     * Reads the flag fresh through the injected wrapper on each call; nothing is cached here.
     */
    fun getManheimConciergeLDFlagValue(): Boolean {
        return LDHelper.allowManheimExpressConcierge(ldClientWrapper)
    }

    /**
     * Null means enrollment has no entity settings, so callers must tell null apart from false.
     */
    fun getManheimConciergeEntitySettingValue(setting: Int): Boolean? {
        return enrollment.entitySettings?.getBoolean(setting)
    }

    /**
     * A network request flow that emits the result of the concierge request for the given vehicle,
     * running on the IO dispatcher.
     */
    suspend fun requestConciergeForVehicle(dc: ManheimConciergeRequestDC): Flow<ResultOutput<ManheimConciergeResponse>> =
        flow {
            // Emits exactly one ResultOutput built by handleApiCall from the API call, request
            // type and error string. flowOn moves this block to IO, and conflate lets a slow
            // collector see only the latest value.
            emit(
                handleApiCall(
                    { manheimConciergeApi.requestConciergeForVehicle(dc) },
                    ApiRequestType.UNCHECKED_REQUEST,
                    R.string.manheim_express_concierge_vehicle_request_error
                )
            )
        }.flowOn(Dispatchers.IO)
            .conflate()
}
