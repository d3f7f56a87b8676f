/*
 * Declares the session endpoints as a Retrofit interface. Each method returns an unexecuted Call
 * that does nothing until the caller runs or enqueues it. Each method takes its full address
 * through @Url, so the caller supplies the whole route on every request.
 */
package com.oblato.vadroid.net.retrofit.service;

import com.oblato.vadroid.model.enrollment.ImpersonateRequest;
import com.oblato.vadroid.model.enrollment.InitSessionRequest;
import com.oblato.vadroid.model.enrollment.LogInRequest;
import com.oblato.vadroid.model.enrollment.PasswordRecoveryRequest;
import com.oblato.vadroid.model.enrollment.PasswordRecoveryResponse;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface RetrofitSessionService {
    @GET
    Call<SessionContext> getGetNewSessionContext(@Url String url);

    /**
     * The identity token goes into the Authorization header exactly as passed, since nothing here
     * adds a prefix to it.
     */
    @POST
    Call<Session> postNewSSOSession(@Url String url,
                                    @Header("Authorization") String identityToken,
                                    @Body InitSessionRequest request);

    @GET
    Call<SessionContext> getGetSessionContext(@Url String url);

    @PUT
    Call<Session> putNewSession(@Url String url, @Body LogInRequest request);

    @PUT
    Call<PasswordRecoveryResponse> getPasswordRecovery(@Url String url, @Body PasswordRecoveryRequest request);

    @PUT
    Call<Session> getImpersonate(@Url String url, @Body ImpersonateRequest request);

    @DELETE
    Call<Void> getLogOut(@Url String url);
}
