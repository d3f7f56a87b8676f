/*
 * Retrofit interface with a single suspend POST whose URL is supplied per call through @Url, with
 * the request object serialized as the body.
 */
package com.oblato.vadroid.manex.concierge

import com.oblato.vadroid.gen.manheim.concierge.ManheimConciergeRequestDC
import com.oblato.vadroid.gen.manheim.concierge.ManheimConciergeResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ManheimExpressConciergeService {
    @POST
    suspend fun requestConciergeForVehicle(
            @Url url: String,
            @Body requestParams: ManheimConciergeRequestDC
    ) : Response<ManheimConciergeResponse>
}
