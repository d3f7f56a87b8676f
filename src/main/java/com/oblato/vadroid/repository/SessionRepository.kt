/*
 * Exposes the session API's callback-based entity switch as a suspend function through
 * awaitCallback.
 */
package com.oblato.vadroid.repository

import com.oblato.vadroid.session.net.SessionApi
import com.oblato.vadroid.util.awaitCallback

class SessionRepository(private val sessionApi: SessionApi) {
    suspend fun switchEntity(entityId: String): Void? = awaitCallback { sessionApi.switchEntity(it, entityId) }
}
