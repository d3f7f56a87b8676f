/*
 * Supplies SessionApi: get() takes an AppFactory from its provider and passes it, together with
 * the stored ApiModule, to the static provideSessionApi, which delegates to
 * ApiModule.provideSessionApi. No result is kept, so each get() repeats the lookup and the module
 * call.
 */
package com.oblato.vadroid.di;

import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.session.net.SessionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideSessionApiFactory implements Factory<SessionApi> {
  private final ApiModule module;

  private final Provider<AppFactory> appFactoryProvider;

  public ApiModule_ProvideSessionApiFactory(ApiModule module,
      Provider<AppFactory> appFactoryProvider) {
    this.module = module;
    this.appFactoryProvider = appFactoryProvider;
  }

  @Override
  public SessionApi get() {
    return provideSessionApi(module, appFactoryProvider.get());
  }

  public static ApiModule_ProvideSessionApiFactory create(ApiModule module,
      Provider<AppFactory> appFactoryProvider) {
    return new ApiModule_ProvideSessionApiFactory(module, appFactoryProvider);
  }

  public static SessionApi provideSessionApi(ApiModule module, AppFactory appFactory) {
    // A null SessionApi from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSessionApi(appFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
