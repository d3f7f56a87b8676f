/*
 * Holds the current session and enrollment for API calls. With no session it uses a default
 * Enrollment built from sessionApi. setSession swaps in an enrollment built from the session's
 * context and passes the session to a lazily created HttpSessionStateToken. A null session
 * restores the default enrollment and drops the authenticator.
 */
package com.oblato.vadroid.net;

import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.session.net.HttpSessionStateToken;
import com.oblato.vadroid.session.net.SessionApi;

public class SignedApiBase implements AuthenticationContext {

  protected AppSettings settings;
  protected Authenticator authenticator;
  protected Routes routes;

  private Enrollment defaultEnrollment;
  private Enrollment currentEnrollment;

  private SessionApi sessionApi;

  public SignedApiBase(AppSettings settings, SessionApi sessionApi, Routes routes) {
    this.settings = settings;
    this.sessionApi = sessionApi;
    this.routes = routes;

    /*
     * Setup the default set of enrollments before we connect a session to this
     * api instance.
     */
    defaultEnrollment = new Enrollment(sessionApi);
    currentEnrollment = defaultEnrollment;
  }

  @Override
  public AuthenticationContext setSession(Session session) {
    if (session == null) {
      currentEnrollment = defaultEnrollment;
      authenticator = null;
    } else {
      currentEnrollment = new Enrollment(session.getContext());

      // The authenticator is created once and reused for later sessions until a null session
      // discards it.
      if (authenticator == null) {
        authenticator = new HttpSessionStateToken(settings);
      }

      authenticator.setSession(session);
    }

    return this;
  }

  @Override
  public AuthenticationContext setSessionContext(SessionContext sessionContext) {
    if (sessionContext != null) {
      Session current = getSession();
      if (current != null) {
        // A new Session is built from the current one and the new context, then applied through
        // setSession; with no current session the context is ignored.
        setSession(new Session(current, sessionContext));
      }
    } else {
      setSession(null);
    }

    return this;
  }

  @Override
  public Session getSession() {
    // Without an authenticator the session comes from sessionApi's active session.
    if (authenticator != null) {
      return authenticator.getSession();
    } else {
      return sessionApi.getActiveSession();
    }
  }

  protected Authenticator getAuthenticator() {
    return authenticator;
  }

  @Override
  public Enrollment getEnrollment() {
    return currentEnrollment;
  }
}
