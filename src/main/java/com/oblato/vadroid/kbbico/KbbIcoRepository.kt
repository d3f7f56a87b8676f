/*
 * Exposes the callback-based KbbIco API as a suspend function; the API is resolved lazily from the
 * factory on first use, and the caller suspends until awaitCallback delivers the response.
 */
package com.oblato.vadroid.kbbico

import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.kbbico.KbbIcoFunnelResponse
import com.oblato.vadroid.util.awaitCallback

class KbbIcoRepository(appFactory: AppFactory) {

    private val kbbIcoApi: KbbIcoApi by lazy { appFactory.provideKbbIcoApi() }

    suspend fun getKbbIcoFunnel(vin: String): KbbIcoFunnelResponse {
        return awaitCallback { apiCallback ->
            kbbIcoApi.getKbbIcoFunnelUrl(apiCallback, vin)
        }
    }
}
