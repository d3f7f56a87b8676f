/*
 * Declares one operation, logging out of the current session.
 */
package com.oblato.vadroid.session.net;

public interface SessionManager {

    void logout();

}
