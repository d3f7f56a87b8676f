/*
 * Contract for an object that stores the username, session and session context used to
 * authenticate requests.
 */
package com.oblato.vadroid.net;

import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;

public interface Authenticator {

    void setSession(Session session);

    void setUsername(String username);

    String getUsername();

    Session getSession();

    void setSessionContext(SessionContext sessionContext);
}
