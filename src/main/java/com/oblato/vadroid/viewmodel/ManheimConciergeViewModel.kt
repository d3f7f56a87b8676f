/*
 * Drives a screen that sends a concierge request for one inventory vehicle, or lets the user list
 * it manually, and exposes the result as LiveData. initVehicleConciergeData must run before
 * onManheimVehicleConciergeRequest, because the request object is lateinit and is set only there.
 * The request flow from the repository is collected in viewModelScope. Every outcome passes
 * through onSuccess or onError into setObservableValues, which posts the button text, enabled
 * state, progress flag and an optional message event together. Factory supplies the four
 * dependencies when the ViewModel is built.
 */
package com.oblato.vadroid.viewmodel

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.oblato.vadroid.R
import com.oblato.vadroid.enrollment.EntitySettings
import com.oblato.vadroid.gen.manheim.concierge.DisplayMessageWithRetry
import com.oblato.vadroid.gen.manheim.concierge.InventoryManheimConciergeDetails
import com.oblato.vadroid.gen.manheim.concierge.ManheimConciergeRequestDC
import com.oblato.vadroid.gen.manheim.concierge.ManheimConciergeResponse
import com.oblato.vadroid.manex.concierge.ManheimConciergeLogger
import com.oblato.vadroid.net.retrofit.coroutines.ResultOutput
import com.oblato.vadroid.repository.ManheimConciergeRepository
import com.oblato.vadroid.util.AnalyticsLogger
import com.oblato.vadroid.util.ResourceProvider
import com.oblato.vadroid.util.SingleLiveEvent
import com.oblato.vadroid.util.analytics.AnalyticsHelper
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ManheimConciergeViewModel(
    private val repository: ManheimConciergeRepository,
    private val analytics: AnalyticsHelper,
    private val logger: ManheimConciergeLogger,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    companion object {
        /**
         * A response with this status counts as sent even when its success flag is false.
         */
        const val STATUS_REQUEST_SENT = 2
        const val SEND_TO_AUCTION_CONCIERGE_ACTION = "Manheim Express Concierge"
        const val SEND_TO_AUCTION_MANHEIM_EXPRESS_ACTION = "Manheim Express"

        const val MANHEIM_DISPOSAL_VIEW_ACTION = "View"

        /**
         * The same key goes into all three analytics events, with "true" or "false" as a string
         * value.
         */
        const val HAS_CONCIERGE_PARAM = "HasConcierge"
    }

    /**
     * If initVehicleConciergeData gets null arguments this is never assigned, and reading it in
     * onManheimVehicleConciergeRequest throws UninitializedPropertyAccessException.
     */
    internal lateinit var manheimConciergeRequest: ManheimConciergeRequestDC

    val displayMessageAndRetry: SingleLiveEvent<DisplayMessageWithRetry> = SingleLiveEvent()
    val showProgress = MutableLiveData(false)
    val manexButtonEnabled = MutableLiveData(true)
    /**
     * Holds a string resource id rather than text, so observers must resolve it themselves.
     */
    val manexButtonText = MutableLiveData(R.string.list_on_manex)
    val manheimConciergeClose = SingleLiveEvent<Boolean>()
    val manheimListManuallyOpen = SingleLiveEvent<Boolean>()

    fun initVehicleConciergeData(arguments: Bundle?) {
        arguments?.let {
            // The default value means a bundle without the key still builds a request instead of
            // leaving the property unset.
            it.getString("KEY_INVENTORY_VEHICLE_ID", "").run {
                manheimConciergeRequest = ManheimConciergeRequestDC(this)
            }
        }
    }

    fun onManheimVehicleConciergeRequest() {
        // Close is posted before the request starts, so the screen can be dismissed while the
        // request keeps running in viewModelScope.
        manheimConciergeClose.postValue(true)
        showProgress(true)

        analytics.sendEvent(
            AnalyticsLogger.Category.SendToAuction,
            SEND_TO_AUCTION_CONCIERGE_ACTION,
            hashMapOf(HAS_CONCIERGE_PARAM to true.toString())
        )

        // viewModelScope cancels this collection when the ViewModel is cleared, and onCompletion
        // still runs then, hiding progress.
        viewModelScope.launch {
            repository.requestConciergeForVehicle(manheimConciergeRequest)
                .onStart {
                    showProgress(true)
                }
                .onCompletion {
                    // This also runs after an error result or an exception. It only clears
                    // progress and keeps the button state chosen inside collect.
                    showProgress(false)
                }
                .collect {
                    when (it) {
                        // A Success result only means the call went through; the response's
                        // own success flag and status still decide the outcome
                        is ResultOutput.Success -> {
                            val response = it.data as ManheimConciergeResponse

                            // For example, status 2 with success false shows the success state and
                            // logs the message; another status with success true shows success;
                            // another status with success false shows the generic error.
                            if (response.status == STATUS_REQUEST_SENT || response.success) {
                                onSuccess(response.message)
                                if (response.status == STATUS_REQUEST_SENT && !response.success) {
                                    logger.logManheimConciergeInfo("${response.vehicleInventoryId}: ${response.message}")
                                }
                            } else {
                                // The response's own message is dropped here, and the user sees
                                // the generic resource string instead.
                                onError(genericErrorString())
                            }
                        }
                        is ResultOutput.Error -> onError(genericErrorString())
                    }
                }
        }
    }

    /**
     * No network call is made; the UI is told to close and to open manual listing.
     */
    fun onManheimVehicleListManually() {
        manheimConciergeClose.postValue(true)
        manheimListManuallyOpen.postValue(true)

        analytics.sendEvent(
            AnalyticsLogger.Category.SendToAuction,
            SEND_TO_AUCTION_MANHEIM_EXPRESS_ACTION,
            hashMapOf(HAS_CONCIERGE_PARAM to false.toString())
        )
    }

    /**
     * Null or unsuccessful details leave the default button state. Successful details show the
     * requested state with no message.
     */
    fun setInventoryConciergeDetails(it: InventoryManheimConciergeDetails?) {
        it?.let { details ->
            if (details.success) {
                onSuccess(null)
            }
        }
    }

    fun sendAnalyticsForManExDisposalView(hasRequestedConcierge: Boolean) {
        analytics.sendEvent(AnalyticsLogger.Category.ManExDisposal, MANHEIM_DISPOSAL_VIEW_ACTION,
            hashMapOf(HAS_CONCIERGE_PARAM to hasRequestedConcierge.toString())
        )
    }

    // 871 is the entity setting id for the Manheim Express concierge
    fun manheimExpressConciergeAllowed(): Boolean =
        (repository.getManheimConciergeEntitySettingValue(EntitySettings.INVENTORY_MANHEIM_EXPRESS_CONCIERGE) ?: false) &&
                repository.getManheimConciergeLDFlagValue()

    /**
     * The false branch only hides progress and leaves the text and enabled state as they are.
     */
    private fun showProgress(process: Boolean) {
        if (process) {
            setObservableValues(
                R.string.manheim_btn_requesting_concierge_text,
                enableBtn = false,
                progress = true,
                message = null
            )
        } else {
            showProgress.postValue(false)
        }
    }

    private fun onSuccess(message: String?) {
        setObservableValues(
            R.string.manheim_requested_concierge_text,
            enableBtn = false,
            progress = false,
            message = message
        )
    }

    /**
     * Restores the original button label and re-enables it, and marks the message as retryable.
     */
    private fun onError(message: String?) {
        setObservableValues(
            R.string.list_on_manex,
            enableBtn = true,
            progress = false,
            message = message,
            hasRetryClicked = true
        )
    }

    /**
     * postValue lets this be called from the flow's collector off the main thread. Observers may
     * see each value separately rather than as one update.
     */
    private fun setObservableValues(
        @StringRes title: Int,
        enableBtn: Boolean,
        progress: Boolean,
        message: String?,
        hasRetryClicked: Boolean = false
    ) {
        manexButtonText.postValue(title)
        manexButtonEnabled.postValue(enableBtn)
        // A null message posts no event, so onSuccess(null) changes only the button state.
        message?.let {
            displayMessageAndRetry.postValue(
                DisplayMessageWithRetry(
                    it,
                    hasRetryClicked
                )
            )
        }
        showProgress.postValue(progress)
    }

    private fun genericErrorString() =
        resourceProvider.getString(R.string.manheim_concierge_request_error)

    /**
     * create ignores modelClass and always returns this ViewModel, cast unchecked to T.
     */
    class Factory(
        private val repository: ManheimConciergeRepository,
        private val analytics: AnalyticsHelper,
        private val logger: ManheimConciergeLogger,
        private val resourceProvider: ResourceProvider
    ) : ViewModelProvider.NewInstanceFactory(){
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ManheimConciergeViewModel(repository, analytics, logger, resourceProvider) as T
        }
    }
}
