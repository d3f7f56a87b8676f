/*
 * Supplies HttpHelper from a single input: get() takes an AppSettings from its provider and passes
 * it with the stored ApiModule to the static provideHttpHelper, which calls
 * ApiModule.provideHttpHelper. With no cached result, each get() repeats the lookup and the module
 * call.
 */
package com.oblato.vadroid.di;

import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.util.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final ApiModule module;

  private final Provider<AppSettings> appSettingsProvider;

  public ApiModule_ProvideHttpHelperFactory(ApiModule module,
      Provider<AppSettings> appSettingsProvider) {
    this.module = module;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public HttpHelper get() {
    return provideHttpHelper(module, appSettingsProvider.get());
  }

  public static ApiModule_ProvideHttpHelperFactory create(ApiModule module,
      Provider<AppSettings> appSettingsProvider) {
    return new ApiModule_ProvideHttpHelperFactory(module, appSettingsProvider);
  }

  public static HttpHelper provideHttpHelper(ApiModule module, AppSettings appSettings) {
    // A null HttpHelper from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideHttpHelper(appSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
