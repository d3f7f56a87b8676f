/*
 * Event with no data; the type of the instance is its only content.
 */
package com.oblato.vadroid.session;

public class RequestLogoutEvent {
    public RequestLogoutEvent() {}
}
