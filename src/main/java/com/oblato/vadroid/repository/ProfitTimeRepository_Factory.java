/*
 * Builds ProfitTimeRepository objects for Dagger from providers of the application and AppFactory.
 * get() resolves both providers on every call and passes them to newInstance, which calls the
 * constructor, so each call yields a new repository.
 */
package com.oblato.vadroid.repository;

import android.app.Application;

import com.oblato.vadroid.inject.AppFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfitTimeRepository_Factory implements Factory<ProfitTimeRepository> {
  private final Provider<Application> appProvider;

  private final Provider<AppFactory> appFactoryProvider;

  public ProfitTimeRepository_Factory(Provider<Application> appProvider,
      Provider<AppFactory> appFactoryProvider) {
    this.appProvider = appProvider;
    this.appFactoryProvider = appFactoryProvider;
  }

  @Override
  public ProfitTimeRepository get() {
    return newInstance(appProvider.get(), appFactoryProvider.get());
  }

  public static ProfitTimeRepository_Factory create(Provider<Application> appProvider,
      Provider<AppFactory> appFactoryProvider) {
    return new ProfitTimeRepository_Factory(appProvider, appFactoryProvider);
  }

  /**
   * Builds the repository directly from values already in hand, without any provider.
   */
  public static ProfitTimeRepository newInstance(Application app, AppFactory appFactory) {
    return new ProfitTimeRepository(app, appFactory);
  }
}
