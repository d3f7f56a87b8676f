/*
 * Builds SessionRepository objects for Dagger from a SessionApi provider. get() asks the provider
 * for an API each time and passes it to newInstance, which constructs a new repository, so no
 * instance is cached here. create just wraps the constructor.
 */
package com.oblato.vadroid.repository;

import com.oblato.vadroid.session.net.SessionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRepository_Factory implements Factory<SessionRepository> {
  private final Provider<SessionApi> sessionApiProvider;

  public SessionRepository_Factory(Provider<SessionApi> sessionApiProvider) {
    this.sessionApiProvider = sessionApiProvider;
  }

  @Override
  public SessionRepository get() {
    return newInstance(sessionApiProvider.get());
  }

  public static SessionRepository_Factory create(Provider<SessionApi> sessionApiProvider) {
    return new SessionRepository_Factory(sessionApiProvider);
  }

  public static SessionRepository newInstance(SessionApi sessionApi) {
    return new SessionRepository(sessionApi);
  }
}
