/*
 * Fetches profit-time scores for an appraisal request and for an inventory request, and hands each
 * back as a LiveData of Resource that a NetworkResource fills while the API call runs. Each kind
 * of request has its own Cancelable handle, so starting a fetch of one kind cancels only the
 * earlier call of that same kind. Error text prefers the server's body message and otherwise is
 * built from string resources. It also reads a default sample-day count from the enrollment's
 * entity settings.
 */
package com.oblato.vadroid.repository

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.oblato.vadroid.R
import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.api.ProfitTimeApi
import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.enrollment.Enrollment
import com.oblato.vadroid.enrollment.EntitySettings
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.inventory.profittime.models.InventoryProfitTimeRequest
import com.oblato.vadroid.model.inventory.profittime.models.InventoryProfitTimeResponse
import com.oblato.vadroid.model.radar.profittime.ProfitTimeRequest
import com.oblato.vadroid.model.radar.profittime.ProfitTimeResponse
import com.oblato.vadroid.net.Cancelable
import com.oblato.vadroid.net.NetworkErrorUtil
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.testing.OpenForTesting

@OpenForTesting
open class ProfitTimeRepository(
    private val app: Application,
    appFactory: AppFactory
) {
    /**
     * The running call of each kind, kept so the next fetch of that kind can cancel it; null when
     * nothing is tracked.
     */
    private var appraisalProfitTimeRequest: Cancelable? = null
    private var inventoryProfitTimeRequest: Cancelable? = null

    /**
     * Both lazy, so the factory is asked for these only on first use, not when the repository is
     * built.
     */
    private val profitTimeApi: ProfitTimeApi by lazy { appFactory.provideProfitTimeApi() }
    private val enrollment: Enrollment by lazy { appFactory.provideAppraisalApi().enrollment }

    fun fetchAppraisalProfitTimeScore(request: ProfitTimeRequest): LiveData<Resource<ProfitTimeResponse>> {
        cancelAppraisalProfitTimeRequest()

        val profitTimeScoreResource = MediatorLiveData<Resource<ProfitTimeResponse>>()

        appraisalProfitTimeRequest = object :
            NetworkResource<ProfitTimeResponse>(profitTimeScoreResource) {

            override fun createCall(callback: ApiCallback<ProfitTimeResponse>): Cancelable {
                return profitTimeApi.getAppraisalProfitTimeScore(callback, request)
            }

            override fun getErrorMessage(status: RequestStatus): String {
                // With no body message, the text is the base error string, one space, the status's
                // message resource, then the error-type text appended with no separator.
                return status.errorBodyMessage ?: (
                    app.resources.getString(R.string.error_api_base) + " "
                            + app.resources.getString(status.errorMsgResId)
                            + NetworkErrorUtil.getMessageForErrorType(app.resources, status.errorType)
                )
            }

        }.execute()
        // Returned at once, before any result arrives; the NetworkResource posts into it later,
        // and the handle stored above is what execute returned.
        return profitTimeScoreResource
    }

    private fun cancelAppraisalProfitTimeRequest() {
        appraisalProfitTimeRequest?.cancel()
        // Clearing the field means a second cancel has no call left to act on.
        appraisalProfitTimeRequest = null
    }

    fun fetchInventoryProfitTimeScore(request: InventoryProfitTimeRequest): LiveData<Resource<InventoryProfitTimeResponse>> {
        cancelInventoryProfitTimeRequest()

        val profitTimeScoreResource = MediatorLiveData<Resource<InventoryProfitTimeResponse>>()

        inventoryProfitTimeRequest = object :
            NetworkResource<InventoryProfitTimeResponse>(profitTimeScoreResource) {

            override fun createCall(callback: ApiCallback<InventoryProfitTimeResponse>): Cancelable {
                return profitTimeApi.getInventoryProfitTimeScore(callback, request)
            }

            override fun getErrorMessage(status: RequestStatus): String {
                return status.errorBodyMessage ?: (
                    app.resources.getString(R.string.error_api_base) + " "
                            + app.resources.getString(status.errorMsgResId)
                            + NetworkErrorUtil.getMessageForErrorType(app.resources, status.errorType)
                )
            }

        }.execute()
        return profitTimeScoreResource
    }

    private fun cancelInventoryProfitTimeRequest() {
        inventoryProfitTimeRequest?.cancel()
        inventoryProfitTimeRequest = null
    }

    /**
     * Passes the settings lookup's nullable Int through as-is, so callers must handle null.
     */
    fun getRadarDefaultSampleDays(): Int? =
        enrollment
            .entitySettings
            .getInteger(EntitySettings.RADAR_DEFAULT_SAMPLE_DAYS)

}
