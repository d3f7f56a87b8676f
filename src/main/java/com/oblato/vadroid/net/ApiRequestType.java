package com.oblato.vadroid.net;

/**
 * Chooses how a request is authenticated: with a session, without one, or as login.
 */
public enum ApiRequestType {
  /**
   * Standard REST API call that requires a session.
   */
  CHECKED_REQUEST,
  /**
   * Standard REST API check that does not require a session.
   */
  UNCHECKED_REQUEST,
  /**
   * Special login type request.
   */
  LOGIN_REQUEST
}
