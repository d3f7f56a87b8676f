/*
 * Contract for login, single sign-on, impersonation, password recovery, session-context and logout
 * requests, plus quick reads and writes of the active session. Each request method runs
 * asynchronously, reports its outcome through the ApiCallback it is given and returns a Cancelable
 * for the request in flight. The remaining methods are synchronous and expose or replace the
 * session that is held in memory.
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

    Cancelable putNewSession(ApiCallback<Session> paramApiCallback, String paramString1, String paramString2, String paramString3, boolean paramBoolean);

    Cancelable postNewSSOSession(ApiCallback<Session> paramApiCallback, String paramString1, String paramString2);

    Cancelable impersonate(ApiCallback<Session> paramApiCallback, String paramString);

    Cancelable recoverPassword(ApiCallback<PasswordRecoveryResponse> paramApiCallback, String paramString);

    Cancelable getNewSessionContext(ApiCallback<SessionContext> apiCallback, String entityId);

    Cancelable getSessionContext(ApiCallback<SessionContext> paramApiCallback);

    boolean isLoggedIn();

    Session getActiveSession();

    Entity getActiveEntity();

    void clearActiveSession();

    User getActiveUser();

    Cancelable switchEntity(ApiCallback<Void> callback, String entityId);

    void switchSession(Session session);

    Cancelable logout(ApiCallback<Void> callback);

}
