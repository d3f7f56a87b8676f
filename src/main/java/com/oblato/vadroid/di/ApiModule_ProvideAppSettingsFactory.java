/*
 * Builds AppSettings from three inputs: get() pulls an Application, a Gson and a SharedPreferences
 * from their providers, in that order because Java evaluates arguments left to right, and hands
 * them with the stored ApiModule to the static provideAppSettings, which calls
 * ApiModule.provideAppSettings. No result is kept, so every get() repeats the three lookups and
 * the module call. The static method can also be called directly when the inputs are already at
 * hand.
 */
package com.oblato.vadroid.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.oblato.vadroid.app.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideAppSettingsFactory implements Factory<AppSettings> {
  private final ApiModule module;

  private final Provider<Application> appProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApiModule_ProvideAppSettingsFactory(ApiModule module, Provider<Application> appProvider,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppSettings get() {
    return provideAppSettings(module, appProvider.get(), gsonProvider.get(), sharedPreferencesProvider.get());
  }

  public static ApiModule_ProvideAppSettingsFactory create(ApiModule module,
      Provider<Application> appProvider, Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApiModule_ProvideAppSettingsFactory(module, appProvider, gsonProvider, sharedPreferencesProvider);
  }

  public static AppSettings provideAppSettings(ApiModule module, Application app, Gson gson,
      SharedPreferences sharedPreferences) {
    // A null from the module is rejected with a NullPointerException holding this message.
    return Preconditions.checkNotNull(module.provideAppSettings(app, gson, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
