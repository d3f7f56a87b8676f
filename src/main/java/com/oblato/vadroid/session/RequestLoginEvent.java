/*
 * Event asking for a login, with a forcedLogout flag fixed at construction.
 */
package com.oblato.vadroid.session;

public class RequestLoginEvent {
	private boolean forcedLogout = false;

    public RequestLoginEvent(boolean forcedLogout) {
        this.forcedLogout = forcedLogout;
    }

	public boolean isForcedLogout(){
		return this.forcedLogout;
	}
}
