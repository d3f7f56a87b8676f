/*
 * Forwards SSO login, password session, password recovery and entity switch calls to the
 * SessionApi, with results delivered through the callers' callbacks. The SessionApi is obtained
 * lazily from the AppFactory on first use. Entity login skips the switch when the requested entity
 * is already active. Profile login runs only when the active session lists the OMNI_LOGIN feature.
 */
package com.oblato.vadroid.repository

import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.enrollment.Feature
import com.oblato.vadroid.model.enrollment.PasswordRecoveryResponse
import com.oblato.vadroid.model.enrollment.Session
import com.oblato.vadroid.session.ModuleProfileLogin
import com.oblato.vadroid.session.net.SessionApi
import com.oblato.vadroid.testing.OpenForTesting

@OpenForTesting
class LoginRepository(appFactory: AppFactory) {

    private val api : SessionApi by lazy { appFactory.provideSessionApi() }

    fun startLoginSession(callback: ApiCallback<Session>, userName: String?, deviceId: String) {
        api.postNewSSOSession(callback, userName, deviceId)
    }

    fun startPasswordSession(callback: ApiCallback<Session>, userName: String, password: String, deviceId: String, isSso: Boolean) {
        api.putNewSession(callback, userName, password, deviceId, isSso)
    }

    fun recoverPassword(callback: ApiCallback<PasswordRecoveryResponse>, userName: String) {
        api.recoverPassword(callback, userName)
    }

    fun handleEntityLogin(callback: ApiCallback<Void>, userName: String, entityId: String) {
        // When the active entity already has this id, success is reported directly with null data
        // and no switch is made. A null active entity gives a null id, which never equals
        // entityId, so it always triggers the switch.
        if (api.getActiveEntity()?.id != entityId) { // Check if previously activated
            api.switchEntity(callback, entityId)
        } else {
            callback.onResponse(RequestStatus(ApiStatus.SUCCESS), null)
        }
    }

    fun startProfileLogin(userName: String, listener: ModuleProfileLogin.OnResultListener) {
        // Without an active session, or without OMNI_LOGIN among its features, the listener's
        // onFinish is called right away instead of running a profile login.
        if (api.getActiveSession() != null
            && api.getActiveSession()?.context?.features?.contains(Feature.OMNI_LOGIN) == true) {
            handleProfileLogin(userName, listener)
        } else {
            listener.onFinish()
        }
    }

    private fun handleProfileLogin(userName: String, listener: ModuleProfileLogin.OnResultListener) {
        // Builds a new ModuleProfileLogin on each call from providers obtained through
        // AppFactory.get(), and starts it for userName; results go to listener.
        ModuleProfileLogin(AppFactory.get().provideSessionApi(), AppFactory.get().provideAppSettings(), AppFactory.get().provideOmniApi(), listener)
            .doProfileLogin(userName)
    }
}
