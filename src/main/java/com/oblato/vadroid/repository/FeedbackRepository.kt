/*
 * Submits feedback through the feedback API and maps the API's status to a RepoResponse: the data
 * on success, or the error body message otherwise. It also exposes the session's user.
 */
package com.oblato.vadroid.repository

import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.app.net.FeedbackHttpApi
import com.oblato.vadroid.model.enrollment.Feedback
import com.oblato.vadroid.model.enrollment.User

class FeedbackRepository(
    private val feedbackApi2: FeedbackHttpApi
) {
    fun getUser(): User? {
        return feedbackApi2.session?.context?.user
    }

    suspend fun submitFeedback(feedback: Feedback): RepoResponse<Void> {
        val response = feedbackApi2.submitFeedback(feedback)
        // Any status other than SUCCESS is reported as ERROR, including a missing status.
        return if (response.status?.apiStatus == ApiStatus.SUCCESS) {
            RepoResponse(RepoStatus.SUCCESS, response.data, null)
        } else {
            RepoResponse(RepoStatus.ERROR, null, response.status?.errorBodyMessage.toString())
        }
    }
}
