package com.oblato.vadroid.session.net;

import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.net.Authenticator;

/**
 * Holds the session and username that sign requests. Built from the settings it starts with the
 * stored session and username; later changes stay in this object (callers persist them).
 */
public class HttpSessionStateToken implements Authenticator {
    private Session session;
    private String username;

    public HttpSessionStateToken(AppSettings settings) {
        this(settings.getSession(), settings.getUsername());
    }

    public HttpSessionStateToken(Session session, String username) {
        this.session = session;
        this.username = username;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public Session getSession() {
        return session;
    }

    /**
     * Replaces the context of the held session; without a session there is nothing to update.
     */
    @Override
    public void setSessionContext(SessionContext sessionContext) {
        if (session != null) {
            session = new Session(session, sessionContext);
        }
    }
}
