/*
 * Supplies AdminHttpApi instances: get() reads an AppSettings and then a SessionApi from the two
 * providers and passes them, with the stored ApiModule, to the static provideAdminHttpApi, which
 * delegates to ApiModule.provideAdminHttpApi. create is a static shortcut for the constructor.
 * Nothing is cached here, so each get() asks both providers again and calls the module again.
 */
package com.oblato.vadroid.di;

import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.app.admin.AdminHttpApi;
import com.oblato.vadroid.session.net.SessionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideAdminHttpApiFactory implements Factory<AdminHttpApi> {
  private final ApiModule module;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<SessionApi> sessionApiProvider;

  public ApiModule_ProvideAdminHttpApiFactory(ApiModule module,
      Provider<AppSettings> appSettingsProvider, Provider<SessionApi> sessionApiProvider) {
    this.module = module;
    this.appSettingsProvider = appSettingsProvider;
    this.sessionApiProvider = sessionApiProvider;
  }

  @Override
  public AdminHttpApi get() {
    return provideAdminHttpApi(module, appSettingsProvider.get(), sessionApiProvider.get());
  }

  public static ApiModule_ProvideAdminHttpApiFactory create(ApiModule module,
      Provider<AppSettings> appSettingsProvider, Provider<SessionApi> sessionApiProvider) {
    return new ApiModule_ProvideAdminHttpApiFactory(module, appSettingsProvider, sessionApiProvider);
  }

  public static AdminHttpApi provideAdminHttpApi(ApiModule module, AppSettings settings,
      SessionApi sessionApi) {
    // A null from the module is not returned; checkNotNull throws a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.provideAdminHttpApi(settings, sessionApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
