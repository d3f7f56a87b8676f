/*
 * Contract for holding the current session and its enrollment; the setters return the context
 * itself so calls can be chained.
 */
package com.oblato.vadroid.net;

import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;

public interface AuthenticationContext {

    AuthenticationContext setSession(Session session);

    AuthenticationContext setSessionContext(SessionContext sessionContext);

    Session getSession();

    Enrollment getEnrollment();
}
