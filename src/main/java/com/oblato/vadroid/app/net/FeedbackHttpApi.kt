/*
 * Sends user feedback to the server through a suspend call. A FeedbackService is built over HTTPS
 * from the current settings, and its result is wrapped in an ApiResponse by
 * ApiHelper.getApiResponse.
 */
package com.oblato.vadroid.app.net

import com.oblato.vadroid.api.ApiResponse
import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.enrollment.Feedback
import com.oblato.vadroid.net.SignedApiBase2
import com.oblato.vadroid.net.retrofit.Protocol
import com.oblato.vadroid.net.retrofit.RetrofitManager
import com.oblato.vadroid.net.retrofit.service.FeedbackService
import com.oblato.vadroid.session.net.SessionApi
import com.oblato.vadroid.util.ApiHelper

class FeedbackHttpApi constructor(settings: AppSettings, sessionApi: SessionApi) :
    SignedApiBase2(settings, sessionApi) {

        private fun getService(): FeedbackService {
            return RetrofitManager.createService(
                AppFactory.get().provideApplication(),
                Protocol.HTTPS,
                settings,
                FeedbackService::class.java) as FeedbackService
    }

    /**
     * The payload type is Void, so callers learn the outcome from the status alone.
     */
    suspend fun submitFeedback(feedback: Feedback): ApiResponse<Void> {
        return ApiHelper.getApiResponse( -1, "Get Buy List Ids For Vin") {
            getService().submitFeedback(feedback)
        }
    }
}
