/*
 * Declares a suspending Retrofit PUT that submits a Feedback body. Its Response<Void> carries no
 * body.
 */
package com.oblato.vadroid.net.retrofit.service

import com.oblato.vadroid.model.enrollment.Feedback

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface FeedbackService {

    @PUT("api/mobile/feedback/V1")
    suspend fun submitFeedback(@Body feedbackRequest: Feedback): Response<Void>
}
