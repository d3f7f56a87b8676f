package com.oblato.vadroid.di;

import android.app.Application;

import com.oblato.vadroid.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AppDatabase: get() takes the Application from its provider and passes it with the
 * stored AppModule to the static provideDb, which calls AppModule.provideDb. Each get() repeats
 * both steps, as no result is kept here.
 */
public final class AppModule_ProvideDbFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideDbFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDb(module, appProvider.get());
  }

  public static AppModule_ProvideDbFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideDbFactory(module, appProvider);
  }

  public static AppDatabase provideDb(AppModule module, Application app) {
    // A null database from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
