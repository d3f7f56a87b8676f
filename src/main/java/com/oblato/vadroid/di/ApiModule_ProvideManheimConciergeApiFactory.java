/*
 * Supplies the concierge API: get() obtains an AppFactory from its provider and passes it, with
 * the stored ApiModule, to the static provideManheimConciergeApi, which forwards to the module
 * method of the same name. The class stores no result, so each get() fetches a fresh AppFactory
 * reference from the provider and calls the module again.
 */
package com.oblato.vadroid.di;

import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.manex.concierge.ManheimConciergeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideManheimConciergeApiFactory implements Factory<ManheimConciergeApi> {
  private final ApiModule module;

  private final Provider<AppFactory> appFactoryProvider;

  public ApiModule_ProvideManheimConciergeApiFactory(ApiModule module,
      Provider<AppFactory> appFactoryProvider) {
    this.module = module;
    this.appFactoryProvider = appFactoryProvider;
  }

  @Override
  public ManheimConciergeApi get() {
    return provideManheimConciergeApi(module, appFactoryProvider.get());
  }

  public static ApiModule_ProvideManheimConciergeApiFactory create(ApiModule module,
      Provider<AppFactory> appFactoryProvider) {
    return new ApiModule_ProvideManheimConciergeApiFactory(module, appFactoryProvider);
  }

  public static ManheimConciergeApi provideManheimConciergeApi(ApiModule module,
      AppFactory appFactory) {
    // A null from the module ends in a NullPointerException with this message instead of a null
    // return.
    return Preconditions.checkNotNull(module.provideManheimConciergeApi(appFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
