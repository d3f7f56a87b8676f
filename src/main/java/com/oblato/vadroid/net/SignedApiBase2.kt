/*
 * Layers an optional override session over the session API's active session. Setting a non-null
 * session rebuilds the current enrollment from its context and stores the session in an
 * authenticator created on first use, while clearing it restores the default enrollment and drops
 * the authenticator.
 */
package com.oblato.vadroid.net

import com.oblato.vadroid.app.AppSettings
import com.oblato.vadroid.enrollment.Enrollment
import com.oblato.vadroid.model.enrollment.Session
import com.oblato.vadroid.model.enrollment.SessionContext
import com.oblato.vadroid.session.net.HttpSessionStateToken
import com.oblato.vadroid.session.net.SessionApi

abstract class SignedApiBase2(protected var settings: AppSettings, private val sessionApi: SessionApi) : AuthenticationContext {

    /**
     * Null means there is no override, so getSession falls through to the active session.
     */
    protected var authenticator: Authenticator? = null
    private val defaultEnrollment = Enrollment(sessionApi)
    var currentEnrollment: Enrollment = defaultEnrollment
        private set

    override fun getEnrollment(): Enrollment? = currentEnrollment

    // This will return the override session if set, otherwise return the Active session
    override fun getSession(): Session? {
        authenticator?.run {
            session?.let { return it }
        }
        return sessionApi.activeSession
    }

    override fun setSession(session: Session?): AuthenticationContext {
        if (session != null) {
            currentEnrollment = Enrollment(session.context)
            if (this.authenticator != null) {
                authenticator!!.setSession(session)
            } else {
                // Created only when none exists, so later sets reuse the same token object.
                authenticator = HttpSessionStateToken(settings)
                authenticator!!.setSession(session)
            }
        } else {
            currentEnrollment = defaultEnrollment
            authenticator = null
        }
        return this
    }

    override fun setSessionContext(context: SessionContext?): AuthenticationContext {
        if (context != null) {
            // With neither an override nor an active session, the context is silently ignored.
            getSession()?.let {
                // Pairs the current session with the new context before it becomes the override.
                val session = Session(it, context)
                setSession(session)
            }
        } else {    // Just clear the override session
            setSession(null)
        }
        return this
    }
}
