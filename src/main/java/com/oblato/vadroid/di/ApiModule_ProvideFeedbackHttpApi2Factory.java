/*
 * Supplies FeedbackHttpApi: get() takes an AppSettings and then a SessionApi from the providers
 * and passes them, along with the stored ApiModule, to the static provideFeedbackHttpApi2, which
 * calls ApiModule.provideFeedbackHttpApi2. Because nothing is cached, every get() repeats the two
 * provider calls and the module call. create wraps the constructor; the static method can be used
 * directly with ready inputs.
 */
package com.oblato.vadroid.di;

import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.app.net.FeedbackHttpApi;
import com.oblato.vadroid.session.net.SessionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideFeedbackHttpApi2Factory implements Factory<FeedbackHttpApi> {
  private final ApiModule module;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<SessionApi> sessionApiProvider;

  public ApiModule_ProvideFeedbackHttpApi2Factory(ApiModule module,
      Provider<AppSettings> appSettingsProvider, Provider<SessionApi> sessionApiProvider) {
    this.module = module;
    this.appSettingsProvider = appSettingsProvider;
    this.sessionApiProvider = sessionApiProvider;
  }

  @Override
  public FeedbackHttpApi get() {
    return provideFeedbackHttpApi2(module, appSettingsProvider.get(), sessionApiProvider.get());
  }

  public static ApiModule_ProvideFeedbackHttpApi2Factory create(ApiModule module,
      Provider<AppSettings> appSettingsProvider, Provider<SessionApi> sessionApiProvider) {
    return new ApiModule_ProvideFeedbackHttpApi2Factory(module, appSettingsProvider, sessionApiProvider);
  }

  public static FeedbackHttpApi provideFeedbackHttpApi2(ApiModule module, AppSettings appSettings,
      SessionApi session) {
    // Null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFeedbackHttpApi2(appSettings, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
