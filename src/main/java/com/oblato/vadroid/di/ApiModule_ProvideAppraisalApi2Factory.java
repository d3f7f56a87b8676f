/*
 * Supplies AppraisalHttpApi2: get() fetches an AppSettings and then a SessionApi from the
 * providers and forwards both, with the stored ApiModule, to the static provideAppraisalApi2,
 * which calls ApiModule.provideAppraisalApi2. The class holds no result, so each get() queries the
 * providers and invokes the module afresh. create only wraps the constructor, and the static
 * method serves callers that already hold the inputs.
 */
package com.oblato.vadroid.di;

import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.appraisal.net.AppraisalHttpApi2;
import com.oblato.vadroid.session.net.SessionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideAppraisalApi2Factory implements Factory<AppraisalHttpApi2> {
  private final ApiModule module;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<SessionApi> sessionApiProvider;

  public ApiModule_ProvideAppraisalApi2Factory(ApiModule module,
      Provider<AppSettings> appSettingsProvider, Provider<SessionApi> sessionApiProvider) {
    this.module = module;
    this.appSettingsProvider = appSettingsProvider;
    this.sessionApiProvider = sessionApiProvider;
  }

  @Override
  public AppraisalHttpApi2 get() {
    return provideAppraisalApi2(module, appSettingsProvider.get(), sessionApiProvider.get());
  }

  public static ApiModule_ProvideAppraisalApi2Factory create(ApiModule module,
      Provider<AppSettings> appSettingsProvider, Provider<SessionApi> sessionApiProvider) {
    return new ApiModule_ProvideAppraisalApi2Factory(module, appSettingsProvider, sessionApiProvider);
  }

  public static AppraisalHttpApi2 provideAppraisalApi2(ApiModule module, AppSettings appSettings,
      SessionApi session) {
    // Null from the module raises a NullPointerException with this message rather than reaching
    // the caller.
    return Preconditions.checkNotNull(module.provideAppraisalApi2(appSettings, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
