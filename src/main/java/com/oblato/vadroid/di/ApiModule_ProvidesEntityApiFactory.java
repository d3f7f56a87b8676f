/*
 * Supplies EntityApi: get() obtains an AppFactory from its provider and forwards it, with the
 * stored ApiModule, to the static providesEntityApi, which calls ApiModule.providesEntityApi.
 * Since no result is stored, each get() repeats the provider lookup and the module call.
 */
package com.oblato.vadroid.di;

import com.oblato.vadroid.entities.net.EntityApi;
import com.oblato.vadroid.inject.AppFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesEntityApiFactory implements Factory<EntityApi> {
  private final ApiModule module;

  private final Provider<AppFactory> appFactoryProvider;

  public ApiModule_ProvidesEntityApiFactory(ApiModule module,
      Provider<AppFactory> appFactoryProvider) {
    this.module = module;
    this.appFactoryProvider = appFactoryProvider;
  }

  @Override
  public EntityApi get() {
    return providesEntityApi(module, appFactoryProvider.get());
  }

  public static ApiModule_ProvidesEntityApiFactory create(ApiModule module,
      Provider<AppFactory> appFactoryProvider) {
    return new ApiModule_ProvidesEntityApiFactory(module, appFactoryProvider);
  }

  public static EntityApi providesEntityApi(ApiModule module, AppFactory appFactory) {
    // Null from the module is rejected with a NullPointerException holding this message.
    return Preconditions.checkNotNull(module.providesEntityApi(appFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
