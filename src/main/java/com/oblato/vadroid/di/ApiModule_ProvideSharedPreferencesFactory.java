/*
 * Supplies SharedPreferences: get() fetches the Application from its provider and passes it with
 * the stored ApiModule to the static provideSharedPreferences, which calls
 * ApiModule.provideSharedPreferences. The class caches nothing, so every get() repeats the
 * provider lookup and the module call.
 */
package com.oblato.vadroid.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApiModule module;

  private final Provider<Application> appProvider;

  public ApiModule_ProvideSharedPreferencesFactory(ApiModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, appProvider.get());
  }

  public static ApiModule_ProvideSharedPreferencesFactory create(ApiModule module,
      Provider<Application> appProvider) {
    return new ApiModule_ProvideSharedPreferencesFactory(module, appProvider);
  }

  public static SharedPreferences provideSharedPreferences(ApiModule module, Application app) {
    // A null from the module triggers a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideSharedPreferences(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
