/*
 * Implements the session API over HTTP: each request method builds a request body, sends it
 * through a newly created Retrofit service and wraps the caller's callback. Login, SSO and
 * impersonation results pass through SessionApiCallbackAdapter, which stores the returned session
 * in the authenticator and in preferences before handing it on. Session-context results pass
 * through SessionRetrofitCallbackUpdateInterceptor, which refreshes a stale context when the
 * server flags one. Both paths use validateSession to post update events on the EventBus and
 * checkSessionInterstitials to post any interstitials found. The authenticator holds the live
 * session, the preferences persist it, and activeUser caches its user.
 */
package com.oblato.vadroid.session.net;

import com.ixvino.vehiclekit.util.VkLog;
import com.google.common.eventbus.EventBus;
import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.api.ApiStatus;
import com.oblato.vadroid.api.RequestStatus;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.gen.enrollment.SessionContextDC;
import com.oblato.vadroid.gen.enrollment.SessionDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.enrollment.ClientVersionStatus;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.enrollment.ImpersonateRequest;
import com.oblato.vadroid.model.enrollment.InitSessionRequest;
import com.oblato.vadroid.model.enrollment.LogInRequest;
import com.oblato.vadroid.model.enrollment.PasswordRecoveryRequest;
import com.oblato.vadroid.model.enrollment.PasswordRecoveryResponse;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.enrollment.User;
import com.oblato.vadroid.model.omni.ProfileInformation;
import com.oblato.vadroid.net.ApiRequestType;
import com.oblato.vadroid.net.Authenticator;
import com.oblato.vadroid.net.Cancelable;
import com.oblato.vadroid.net.retrofit.Protocol;
import com.oblato.vadroid.net.retrofit.RetrofitManager;
import com.oblato.vadroid.net.retrofit.VARetrofitCall;
import com.oblato.vadroid.net.retrofit.VARetrofitCallback;
import com.oblato.vadroid.net.retrofit.service.RetrofitSessionService;
import com.oblato.vadroid.session.InterstitialsFoundEvent;
import com.oblato.vadroid.util.AnalyticsLogger;
import com.oblato.vadroid.util.CrashlyticsHelper;
import com.oblato.vadroid.util.LDClientWrapper;
import com.oblato.vadroid.util.LDHelper;

import retrofit2.Call;
import retrofit2.Response;

public class SessionHttpApi implements SessionApi {
    private Routes routes;
    private AppSettings prefs;
    private EventBus eventBus;
    /**
     * Cached user of the current session. It is set by the constructor, the login adapter and
     * switchSession, and clearActiveSession leaves it as it is.
     */
    private User activeUser;
    private Authenticator authenticator;

    public SessionHttpApi(EventBus eventBus, Routes routes, AppSettings prefs, Authenticator authenticator) {
        this.eventBus = eventBus;
        this.routes = routes;
        this.prefs = prefs;
        this.authenticator = authenticator;

        // Restores the user from a session persisted by an earlier run. A stored session without a
        // context is reported and cleared rather than kept half-loaded.
        if (prefs.getSession() != null) {
            if (prefs.getSession().getContext() != null) {
                activeUser = prefs.getSession().getContext().getUser();
            } else {
                VkLog.Companion.e("SessionContext was null when initializing SessionHttpApi");
                CrashlyticsHelper.logException(new NullPointerException("SessionContext was null when initializing SessionHttpApi"));
                forceLogout();
            }
        }
    }

    /**
     * A new service is built on every call, so any change to the preferences reaches the next
     * request.
     */
    private RetrofitSessionService getService(Protocol https) {
        return RetrofitManager.createService(AppFactory.get().provideApplication(), https, prefs, RetrofitSessionService.class);
    }



    /**
     * Adapts a login-style response: it records the new session everywhere the app reads it and
     * then always forwards the response to the caller's callback.
     */
    private class SessionApiCallbackAdapter<T> implements ApiCallback<Session> {
        private ApiCallback apiCallback;
        private String sessionUserName;

        public SessionApiCallbackAdapter(ApiCallback apiCallback, String sessionUserName) {
            this.apiCallback = apiCallback;
            this.sessionUserName = sessionUserName;
        }


        @Override
        public void onResponse(RequestStatus requestStatus, Session session) {
            // A null session, as on a failed login, skips the authenticator update but still
            // writes null to the stored session below.
            if (session != null) {
                activeUser = session.getContext().getUser();
                sessionUserName = activeUser.getUserName();
                authenticator.setSession(session);
                authenticator.setUsername(sessionUserName);
                session.moveContextInterstitials(session.getContext());
            }

            prefs.setSession(session);
            // For a null session the stored username falls back to the one given to the
            // constructor: the typed username for a password login, null for SSO.
            prefs.setUsername(sessionUserName);
            CrashlyticsHelper.setUserInfo(sessionUserName, session);
            // Interstitials are announced only when the call succeeded and the client version is
            // not rejected.
            if (requestStatus.getApiStatus() == ApiStatus.SUCCESS && validateSession(session)) {
                checkSessionInterstitials(session);
            }
            apiCallback.onResponse(requestStatus, session);
        }


    }

    /**
     * Clears the persisted session and password and drops the authenticator's session, leaving the
     * app logged out.
     */
    private void forceLogout() {
        // Pre-emptively clear out the session and other storage
        prefs.setSession(null);
        prefs.setPassword(null);
        clearActiveSession();
    }

    /**
     * Accepts either a Session or a SessionContext; any other object, or null, has no context and
     * passes.
     */
    private boolean validateSession(Object session) {
        SessionContextDC sessionContext = (session instanceof Session) ? ((Session)session).getContext()
                : (session instanceof SessionContext) ? (SessionContext)session : null;

        // INVALID_VERSION posts UpdateRequiredEvent and fails validation, UPGRADE_AVAILABLE posts
        // UpdateAvailableEvent but still passes, and any other status passes silently.
        if (sessionContext != null && sessionContext.getVersionStatus() == ClientVersionStatus.INVALID_VERSION) {
            eventBus.post(new UpdateRequiredEvent());
            return false;
        } else if (sessionContext != null && sessionContext.getVersionStatus() == ClientVersionStatus.UPGRADE_AVAILABLE) {
            eventBus.post(new UpdateAvailableEvent());
        }

        return true;
    }

    /**
     * Moves the context's interstitials onto the session first, so the list it checks includes
     * them; an empty list posts nothing.
     */
    private void checkSessionInterstitials(Session session) {
        if (session != null) {
            if (session.getContext() != null) session.moveContextInterstitials(session.getContext());
            if (session.getInterstitialList().size() > 0) eventBus.post(new InterstitialsFoundEvent(session.getInterstitialList()));
        }
    }

    @Override
    public Cancelable putNewSession(ApiCallback<Session> apiCallback, String username, String password, String deviceId, boolean isSso) {
        // The authenticator gets the username before the request is sent, not only after a
        // successful login.
        authenticator.setUsername(username);

        LogInRequest request = new LogInRequest();
        request.setUserName(username);
        request.setPassword(password);
        request.setDeviceId(deviceId);
        request.setSso(isSso);

        // The typed username becomes the adapter's fallback for storage if no session comes back.
        SessionApiCallbackAdapter callback = new SessionApiCallbackAdapter(apiCallback, username);

        VARetrofitCall retrofitCall = new VARetrofitCall(getService(Protocol.HTTPS).putNewSession(routes.getLogOn(), request), "Get Menu Configuration");
        retrofitCall.enqueue(new SessionRetrofitCallbackUpdateInterceptor(callback, ApiRequestType.UNCHECKED_REQUEST));

        return retrofitCall;
    }

    @Override
    public Cancelable postNewSSOSession(ApiCallback<Session> apiCallback, String username, String deviceId) {
        InitSessionRequest request = new InitSessionRequest();
        request.setDeviceId(deviceId);
        SessionApiCallbackAdapter callback = new SessionApiCallbackAdapter(apiCallback, null);

        VARetrofitCall retrofitCall = new VARetrofitCall(getService(Protocol.HTTPS).postNewSSOSession(routes.getInitSesssion(), username, request), "Get Menu Configuration");
        retrofitCall.enqueue(new SessionRetrofitCallbackUpdateInterceptor(callback, ApiRequestType.UNCHECKED_REQUEST));

        return retrofitCall;
    }

    @Override
    public Cancelable impersonate(ApiCallback<Session> apiCallback, String username) {
        ImpersonateRequest request = new ImpersonateRequest();
        request.setUserName(username);

        SessionApiCallbackAdapter callback = new SessionApiCallbackAdapter(apiCallback, username);

        VARetrofitCall retrofitCall = new VARetrofitCall(getService(Protocol.HTTPS).getImpersonate(routes.getImpersonate(), request), null);
        retrofitCall.enqueue(new SessionRetrofitCallbackUpdateInterceptor(callback, ApiRequestType.UNCHECKED_REQUEST));

        AnalyticsLogger.logEventWithUserAndDeviceSpecific(AnalyticsLogger.Category.Galves, "impersonate", "", null, username, null);

        return retrofitCall;
    }

    @Override
    public Cancelable recoverPassword(ApiCallback<PasswordRecoveryResponse> apiCallback, String email) {
        PasswordRecoveryRequest request = new PasswordRecoveryRequest();
        request.setUsername(email);

        VARetrofitCall retrofitCall = new VARetrofitCall(getService(Protocol.HTTPS).getPasswordRecovery(routes.getPasswordRecovery(), request), "Get Menu Configuration");
        // Uses the plain callback, so this response never passes through session storage,
        // validation or the hash-mismatch check.
        retrofitCall.enqueue(new VARetrofitCallback(apiCallback, ApiRequestType.LOGIN_REQUEST));

        return retrofitCall;
    }

    @Override
    public Cancelable getNewSessionContext(ApiCallback<SessionContext> apiCallback, String entityId) {
        VARetrofitCall retrofitCall = new VARetrofitCall(getService(Protocol.HTTPS).getGetNewSessionContext(routes.getGetNewSessionContext(entityId)), "Get New Session Context");
        // With no request type given, the interceptor uses VARetrofitCallback's default type.
        retrofitCall.enqueue(new SessionRetrofitCallbackUpdateInterceptor(apiCallback));

        return retrofitCall;
    }

    @Override
    public Cancelable getSessionContext(ApiCallback<SessionContext> apiCallback) {
        VARetrofitCall retrofitCall = new VARetrofitCall(getService(Protocol.HTTPS).getGetSessionContext(routes.getGetSessionContext()), "Get Current Session Context");
        retrofitCall.enqueue(new SessionRetrofitCallbackUpdateInterceptor(apiCallback));

        return retrofitCall;
    }

    @Override
    public boolean isLoggedIn() {
        // Logged in means the authenticator holds a session; activeUser is not consulted.
        return authenticator.getSession() != null;
    }

    @Override
    public Session getActiveSession() {
        return authenticator.getSession();
    }

    @Override
    public void clearActiveSession() {
        authenticator.setSession(null);
    }

    @Override
    public Entity getActiveEntity() {
        SessionDC session = authenticator.getSession();
        if (session != null && session.getContext() != null) {
            return session.getContext().getEntity();
        } else {
            return null;
        }
    }

    @Override
    public User getActiveUser() {
        return activeUser;
    }

    @Override
    public Cancelable switchEntity(ApiCallback<Void> callback, String entityId) {
        // Fetches a context for the target entity and, on success, swaps it into the active
        // session, which keeps its other fields.
        return getNewSessionContext(new ApiCallback<SessionContext>() {
            @Override
            public void onResponse(RequestStatus requestStatus, SessionContext sessionContext) {
                if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                    Session session = getActiveSession();
                    session.setContext(sessionContext);

                    prefs.setSession(session);

                    AnalyticsLogger.onEvent(AnalyticsLogger.Category.Entity, "Entity", "Entity");
                    AnalyticsLogger.onSetEntityInfo(sessionContext.getEntity().getId(), sessionContext.getEntity().getName());
                    LDHelper.INSTANCE.onEntityChange(sessionContext.getEntity(), sessionContext.getUser(), new LDClientWrapper());
                }

                // The caller is notified on failure as well as success, always with a null
                // payload, so it must read the status.
                callback.onResponse(requestStatus, null);
            }
        }, entityId);
    }

    @Override
    public void switchSession(Session session) {
        // Applies a session obtained elsewhere the same way the login adapter does, but with no
        // request status, so interstitials depend only on version validation.
        String sessionUserName = null;
        if (session != null) {
            activeUser = session.getContext().getUser();
            sessionUserName = activeUser.getUserName();
            authenticator.setSession(session);
            authenticator.setUsername(sessionUserName);
            session.moveContextInterstitials(session.getContext());
        }

        prefs.setSession(session);
        prefs.setUsername(sessionUserName);
        CrashlyticsHelper.setUserInfo(sessionUserName, session);
        if (validateSession(session)) {
            checkSessionInterstitials(session);
        }
    }

    @Override
    public Cancelable logout(ApiCallback<Void> callback) {
        // Only sends the logout request; clearing local session state is left to the caller.
        VARetrofitCall retrofitCall = new VARetrofitCall(getService(Protocol.HTTPS).getLogOut(routes.getLogOut()), "Logout");
        retrofitCall.enqueue(new VARetrofitCallback(callback));
        return retrofitCall;
    }

    /**
     * Wraps session-context callbacks so that each response is checked against the active session
     * before it reaches the delegate.
     */
    private class SessionRetrofitCallbackUpdateInterceptor<T> extends VARetrofitCallback<T> {
        /**
         * Pending context refresh started by this interceptor, or null. It stops the same
         * interceptor from starting a second refresh while one is in flight.
         */
        private Cancelable sessionRequest;

        public SessionRetrofitCallbackUpdateInterceptor(ApiCallback delegate, ApiRequestType type) {
            super(delegate, type);
        }

        public SessionRetrofitCallbackUpdateInterceptor(ApiCallback apiCallback) {
            super(apiCallback);
        }

        @Override
        protected void processOnResponse(Call<T> call, Response<T> response) {
            // Any path that contains "/session" once lower-cased, such as
            // "/api/Session/GetContext", counts as a session call; such calls never trigger a
            // refresh and are not failed by validation.
            boolean isSessionRequest = call.request().url().encodedPath().toLowerCase().contains("/session");

            // The server flags a stale session context; refresh it once at a time
            if (response != null && sessionRequest == null && !isSessionRequest &&
                    "true".equalsIgnoreCase(response.headers().get("SessionContextHashMismatch"))) {
                VkLog.Companion.e("Hash Mismatch on Session with hash: %s", getActiveSession().getContext().getHash());

                // The refresh runs at the same time as the normal response handling below, which
                // does not wait for it.
                sessionRequest = getSessionContext(new ApiCallback<SessionContext>() {
                    @Override
                    public void onResponse(RequestStatus requestStatus, SessionContext sessionContext) {
                        // Cleared before the status check, so a failed refresh still allows a
                        // later one.
                        sessionRequest = null;
                        if (requestStatus.getApiStatus() == ApiStatus.SUCCESS) {
                            ProfileInformation information =
                                    getActiveSession().getContext() != null ? getActiveSession().getContext().getProfile() : null;

                            // The old profile is kept only if it belongs to the new context's
                            // entity: with a stored profile for entity "42" and a refreshed
                            // context for "42" it is copied over; for any other entity the new
                            // context keeps its own profile.
                            if (information != null && information.getEntityId().equals(sessionContext.getEntity().getId())) {
                                sessionContext.setProfile(information);
                            }
                            getActiveSession().setContext(sessionContext);
                            prefs.setSession(getActiveSession());

                            checkSessionInterstitials(getActiveSession());
                            VkLog.Companion.d("Received new session with hash:" + sessionContext.getHash());
                        }
                    }
                });
            }

            // Validation looks at the active session, not at this response; with no active session
            // there is no context, so it passes.
            if (!validateSession(getActiveSession()) && !isSessionRequest) {
                delegate.onFailure(call, new RuntimeException("Session validation error"));
            } else {
                checkSessionInterstitials(getActiveSession());
                super.processOnResponse(call, response);
            }
        }
    }

    /**
     * Marker events with no data, posted on the EventBus by validateSession.
     */
    public static class UpdateRequiredEvent {}
    public static class UpdateAvailableEvent {}
}
