/*
 * Retrofit interface whose single GET takes its full request URL from the caller instead of a
 * fixed path.
 */
package com.oblato.vadroid.kbbico

import com.oblato.vadroid.model.kbbico.KbbIcoFunnelResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface KbbIcoService {

    @GET
    fun getKbbIcoFunnelUrl(@Url url: String): Call<KbbIcoFunnelResponse>
}
