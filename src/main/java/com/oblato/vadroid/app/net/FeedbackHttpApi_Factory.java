/*
 * Builds FeedbackHttpApi objects for dependency injection by holding providers for the settings
 * and the session API. The static create and newInstance let callers build the factory, or the API
 * object itself, without going through get.
 */
package com.oblato.vadroid.app.net;

import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.session.net.SessionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackHttpApi_Factory implements Factory<FeedbackHttpApi> {
  private final Provider<AppSettings> settingsProvider;

  private final Provider<SessionApi> sessionApiProvider;

  public FeedbackHttpApi_Factory(Provider<AppSettings> settingsProvider, Provider<SessionApi> sessionApiProvider) {  
    this.settingsProvider = settingsProvider;
    this.sessionApiProvider = sessionApiProvider;
  }

  @Override
  public FeedbackHttpApi get() {  
    // Each call asks both providers for their current values and constructs a new FeedbackHttpApi
    // from them.
    return newInstance(settingsProvider.get(), sessionApiProvider.get());
  }

  public static FeedbackHttpApi_Factory create(Provider<AppSettings> settingsProvider, Provider<SessionApi> sessionApiProvider) {
    return new FeedbackHttpApi_Factory(settingsProvider, sessionApiProvider);
  }

  public static FeedbackHttpApi newInstance(AppSettings settings, SessionApi sessionApi) {
    return new FeedbackHttpApi(settings, sessionApi);
  }
}
