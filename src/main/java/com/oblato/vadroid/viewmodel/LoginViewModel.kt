/*
 * Runs password login, token login and password recovery, and reports each outcome to observers
 * through LiveData. Each login or recovery call first sets its status to loading, then asks the
 * repository to do the work with an ApiCallback that later sets an error or success. Both login
 * paths that receive a session go through onSuccessfulLogin, which records analytics and stores
 * the user name. It then hands off to handleEntityLogin, which sets the final login status,
 * sometimes only after an entity login and a profile login finish. cancelLogin clears the session
 * from the app settings, the authenticator and the session API.
 */
package com.oblato.vadroid.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.appboy.Appboy
import com.oblato.vadroid.R
import com.oblato.vadroid.VaDroid
import com.oblato.vadroid.api.ApiCallback
import com.oblato.vadroid.api.ApiStatus
import com.oblato.vadroid.api.RequestStatus
import com.oblato.vadroid.inject.AppFactory
import com.oblato.vadroid.model.ErrorType
import com.oblato.vadroid.model.enrollment.PasswordRecoveryResponse
import com.oblato.vadroid.model.enrollment.PasswordRecoveryResult
import com.oblato.vadroid.model.enrollment.Session
import com.oblato.vadroid.net.Resource
import com.oblato.vadroid.repository.LoginRepository
import com.oblato.vadroid.session.ModuleProfileLogin
import com.oblato.vadroid.util.AnalyticsLogger
import com.oblato.vadroid.util.LDClientWrapper
import com.oblato.vadroid.util.LDHelper

class LoginViewModel(private val app: Application, private val repository: LoginRepository) : AndroidViewModel(app) {
    /**
     * Resolved on first use and then shared by every method, mostly for the device id and stored
     * user names.
     */
    private val prefs by lazy { AppFactory.get().provideAppSettings() }

    /**
     * Goes loading, then error or success; on success the data is the login name passed down from
     * onSuccessfulLogin.
     */
    private val _loginStatus = MutableLiveData<Resource<String>>()

    val loginStatus: LiveData<Resource<String>> = _loginStatus

    /**
     * On success the data is the user-facing "recovery sent" text, not a server value.
     */
    private val _passwordRecoveryStatus = MutableLiveData<Resource<String>>()

    val passwordRecoveryStatus: LiveData<Resource<String>> = _passwordRecoveryStatus

    /**
     * User name and password login (isSso sends the password to the single sign-on directory). A
     * failure shows the server's error text when it sent one.
     */
    fun startPasswordLogin(userName: String, password: String, isSso: Boolean) {
        // Assigning value is a main-thread call, so the repository's callbacks, which also assign
        // it, must run on the main thread.
        _loginStatus.value = Resource.loading(null)
        repository.startPasswordSession(object : ApiCallback<Session> {
            override fun onResponse(status: RequestStatus, session: Session?) {
                if (status.apiStatus == ApiStatus.SUCCESS && session != null) {
                    onSuccessfulLogin(session, session.context.user.userName)
                    LDHelper.onEntityChange(session.context.entity, session.context.user, LDClientWrapper())
                } else {
                    // Text from the server's error body wins; getErrorMessage is only a fallback.
                    _loginStatus.value = Resource.error(status.errorBodyMessage ?: getErrorMessage(status), null)
                    // Failures are logged under "Login", while onSuccessfulLogin logs successes
                    // under "SSOLogin".
                    logLoginEvent(false, "Login", status.errorBodyMessage)
                }
            }
        }, userName, password, prefs.deviceId, isSso)
    }

    fun recoverPassword(userName: String) {
        _passwordRecoveryStatus.value = Resource.loading(null)
        repository.recoverPassword(object : ApiCallback<PasswordRecoveryResponse> {
            override fun onResponse(status: RequestStatus, response: PasswordRecoveryResponse?) {
                // Checks run in order: a failed status comes first, then the two result codes. A
                // successful status with a null response, or any other result, counts as success.
                _passwordRecoveryStatus.value = when {
                    status.apiStatus != ApiStatus.SUCCESS -> Resource.error(status.errorBodyMessage
                            ?: app.getString(R.string.password_recovery_failed), null)
                    response?.result == PasswordRecoveryResult.USER_NOT_FOUND ->
                        Resource.error(app.getString(R.string.password_recovery_user_not_found), null)
                    response?.result == PasswordRecoveryResult.EMAIL_REQUIRED ->
                        Resource.error(app.getString(R.string.password_recovery_email_required), null)
                    else -> Resource.success(app.getString(R.string.password_recovery_sent))
                }
            }
        }, userName)
    }

    /**
     * Login with a token; the callback mirrors startPasswordLogin, but errors always come from
     * getErrorMessage.
     */
    fun startLoginSession(token: String) {
        _loginStatus.value = Resource.loading(null)
        val callback = object : ApiCallback<Session> {
            override fun onResponse(status: RequestStatus, session: Session?) {
                if (status.apiStatus == ApiStatus.SUCCESS && session != null) {
                    onSuccessfulLogin(session, session.context.user.userName)
                    if (session.context != null) {
                        LDHelper.onEntityChange(
                                session.context.entity,
                                session.context.user,
                                LDClientWrapper()
                        )
                    }
                } else {
                    _loginStatus.value = Resource.error(getErrorMessage(status), null)
                    // The server's error text is not used here; a fixed detail string is logged
                    // instead.
                    logLoginEvent(false, "Login", "Failed to get Session Context Error")
                }
            }
        }
        // For example, token "abc" is sent as "Bearer abc".
        val bearerToken = "Bearer $token"
        repository.startLoginSession(callback, bearerToken, prefs.deviceId)
    }

    /**
     * Apart from the two SSO error types, every status, including AUTHENTICATION_REQUIRED, yields
     * the invalid-credentials title. AUTHENTICATION_REQUIRED is checked first, so it wins even
     * when errorType is an SSO type.
     */
    private fun getErrorMessage(status: RequestStatus): String {
        return if (status.apiStatus == ApiStatus.AUTHENTICATION_REQUIRED) {
            app.getString(R.string.invalid_credentials_dlg_title)
        } else if (status.errorType != null && status.errorType == ErrorType.SSO_DISABLED) {
            app.getString(R.string.sso_disabled_error_message, app.getString(R.string.app_name))
        } else if (status.errorType != null && status.errorType == ErrorType.SSO_NO_FIRST_LOGIN_ALLOWED) {
            app.getString(R.string.sso_no_first_login_allowed_error_message, app.getString(R.string.app_name))
        } else {
            app.getString(R.string.invalid_credentials_dlg_title)
        }
    }

    /**
     * Both callers pass the session's own userName as loginName, which later keys the last-entity
     * lookup.
     */
    private fun onSuccessfulLogin(session: Session, loginName: String) {
        AnalyticsLogger.onSetUserInfo(session.context.user.id, loginName)
        AnalyticsLogger.onSetEntityInfo(session.context.entity?.id, session.context.entity?.name)
        logLoginEvent(true, "SSOLogin", null)
        prefs.loginUsername = loginName
        AnalyticsLogger.onSetDisabledPhotos(prefs.disableListPhotos);

        val userName = session.context.user.userName

        // The Appboy user is changed only when the API key resource is non-empty.
        if (!TextUtils.isEmpty(app.getString(R.string.com_appboy_api_key))) {
            Appboy.getInstance(app).changeUser(userName)
        }

        // A null userName skips storing it in prefs and the authenticator, but entity handling
        // still runs.
        if (userName != null) {
            prefs.setUsername(userName)
            val authenticator = AppFactory.get().provideAuthenticator()
            authenticator.setUsername(userName)
        }

        handleEntityLogin(nickName = loginName)
    }

    /**
     * Sets the final login status. With no last entity stored for this name, it reports success at
     * once.
     */
    private fun handleEntityLogin(nickName: String) {
        val entity = prefs.getLastEntityForUser(nickName)
        if (entity != null) {
            repository.handleEntityLogin(object : ApiCallback<Void> {
                // The entity-login status is ignored; the flow continues whatever the result.
                override fun onResponse(status: RequestStatus?, v: Void?) {
                    // Only client type 0 also needs a profile login before success; other types
                    // succeed right away.
                    if (VaDroid.ClientType.CLIENT_TYPE == 0) {
                        repository.startProfileLogin(nickName, object : ModuleProfileLogin.OnResultListener {
                            override fun onFinish() {
                                _loginStatus.value = Resource.success(nickName)
                            }

                            override fun onNoProfile() {
                                _loginStatus.value = Resource.error(app.getString(R.string.no_user_profile_message), null)
                            }

                            // The session is cleared before the error is posted, and the error's
                            // message is empty.
                            override fun onCancel() {
                                cancelLogin()
                                _loginStatus.value = Resource.error("", null)
                            }
                        })
                    } else {
                        _loginStatus.value = Resource.success(nickName)
                    }
                }
            }, nickName, entity)
        } else {
            _loginStatus.value = Resource.success(nickName)
        }
    }

    /**
     * Drops the active session everywhere it is held, so a cancelled profile login leaves no
     * half-open session.
     */
    internal fun cancelLogin() {
        val appSetting = AppFactory.get().provideAppSettings()
        appSetting.setSession(null)
        val authenticator = AppFactory.get().provideAuthenticator()
        authenticator.setSession(null)
        val api = AppFactory.get().provideSessionApi()
        api.clearActiveSession()
    }

    fun logLoginEvent(successful: Boolean, action: String, detail: String?) {
        // The device id is handed to the logger as well as sent in the event map.
        AnalyticsLogger.setDeviceId(prefs.deviceId)
        val map = hashMapOf<String, String>()
        map["successful"] = successful.toString()
        map["device_id"] = prefs.deviceId
        // TextUtils.isEmpty treats null as empty, so the !! below only runs on a non-null,
        // non-empty detail.
        if (!TextUtils.isEmpty(detail)) {
            map["detail"] = detail!!
        }
        AnalyticsLogger.onEvent(
                AnalyticsLogger.Category.Login,
                action,
                "Relaunch User",
                null, map
        )
    }
}
