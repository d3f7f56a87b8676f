/*
 * Declares the session operations: requests report through an ApiCallback typed to their result
 * and return a Cancelable, while isLoggedIn and the getters, clearActiveSession and switchSession
 * answer synchronously about the active session, entity and user.
 */
package com.oblato.vadroid.session.net;

import com.oblato.vadroid.api.ApiCallback;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.enrollment.PasswordRecoveryResponse;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.enrollment.User;
import com.oblato.vadroid.net.Cancelable;

public interface SessionApi {

    Cancelable putNewSession(ApiCallback<Session> apiCallback, String username, String password, String deviceId, boolean isSso);

    Cancelable postNewSSOSession(ApiCallback<Session> apiCallback, String username, String deviceId);

    Cancelable impersonate(ApiCallback<Session> apiCallback, String username);

    Cancelable recoverPassword(ApiCallback<PasswordRecoveryResponse> apiCallback, String email);

    /**
     * Unlike getSessionContext, this asks for the context of a given entity id.
     */
    Cancelable getNewSessionContext(ApiCallback<SessionContext> apiCallback, String entityId);

    Cancelable getSessionContext(ApiCallback<SessionContext> apiCallback);

    boolean isLoggedIn();

    Session getActiveSession();

    Entity getActiveEntity();

    void clearActiveSession();

    User getActiveUser();

    /**
     * Switching entity goes through a callback with no result value, whereas switchSession takes a
     * whole Session and returns nothing.
     */
    Cancelable switchEntity(ApiCallback<Void> callback, String entityId);

    void switchSession(Session session);

    Cancelable logout(ApiCallback<Void> callback);

}
