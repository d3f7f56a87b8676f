/*
 * Lets an admin impersonate another user through a suspend call. impersonate builds a
 * RetrofitSessionService2 over HTTPS from the current settings and runs the request inside
 * ApiHelper.getApiResponse, which wraps the resulting Session in an ApiResponse.
 */
package com.oblato.vadroid.app.admin

import com.oblato.vadroid.api.ApiResponse
import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.enrollment.ImpersonateRequest
import com.oblato.vadroid.model.enrollment.Session
import com.oblato.vadroid.net.SignedApiBase2
import com.oblato.vadroid.net.retrofit.Protocol
import com.oblato.vadroid.net.retrofit.RetrofitManager
import com.oblato.vadroid.net.retrofit.service.RetrofitSessionService2
import com.oblato.vadroid.session.net.SessionApi
import com.oblato.vadroid.util.ApiHelper

class AdminHttpApi constructor(settings: AppSettings, sessionApi: SessionApi) :
    SignedApiBase2(settings, sessionApi) {

        private fun getService(): RetrofitSessionService2 {
            return RetrofitManager.createService(
                AppFactory.get().provideApplication(),
                Protocol.HTTPS,
                settings,
                RetrofitSessionService2::class.java) as RetrofitSessionService2
    }

    suspend fun impersonate(request: ImpersonateRequest): ApiResponse<Session> {
        // The label names this call for ApiHelper, and the -1 argument is passed to it unchanged.
        return ApiHelper.getApiResponse( -1, "impersonate user by admin") {
            getService().getImpersonate(request)
        }
    }
}
