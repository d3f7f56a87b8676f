/*
 * Dagger factory that builds an AdminHttpApi from the app settings and the session API. get() asks
 * each provider for a value on every call and passes both to newInstance, so each call yields a
 * new AdminHttpApi and nothing is cached here.
 */
package com.oblato.vadroid.app.admin;

import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.session.net.SessionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminHttpApi_Factory implements Factory<AdminHttpApi> {
  private final Provider<AppSettings> settingsProvider;

  private final Provider<SessionApi> sessionApiProvider;

  public AdminHttpApi_Factory(Provider<AppSettings> settingsProvider,
      Provider<SessionApi> sessionApiProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionApiProvider = sessionApiProvider;
  }

  @Override
  public AdminHttpApi get() {
    return newInstance(settingsProvider.get(), sessionApiProvider.get());
  }

  public static AdminHttpApi_Factory create(Provider<AppSettings> settingsProvider,
      Provider<SessionApi> sessionApiProvider) {
    return new AdminHttpApi_Factory(settingsProvider, sessionApiProvider);
  }

  /**
   * Builds the API directly from instances the caller already holds, without going through the
   * providers.
   */
  public static AdminHttpApi newInstance(AppSettings settings, SessionApi sessionApi) {
    return new AdminHttpApi(settings, sessionApi);
  }
}
