/*
 * Declares a suspending Retrofit PUT to the session Impersonate endpoint. It sends an
 * ImpersonateRequest body and returns a Response carrying a Session.
 */
package com.oblato.vadroid.net.retrofit.service

import com.oblato.vadroid.model.enrollment.ImpersonateRequest
import com.oblato.vadroid.model.enrollment.Session

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface RetrofitSessionService2 {

    @PUT("api/mobile/session/V5/Impersonate")
    suspend fun getImpersonate(@Body impersonateRequest: ImpersonateRequest) : Response<Session>
}
