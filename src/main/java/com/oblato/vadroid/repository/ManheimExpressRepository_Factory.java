/*
 * Builds the express repository for Dagger from providers of the application and AppFactory. The
 * factory keeps only the providers. Each get() resolves both, application first, and hands them to
 * newInstance, which constructs a new repository, so no instance is reused between calls.
 */
package com.oblato.vadroid.repository;

import android.app.Application;

import com.oblato.vadroid.inject.AppFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManheimExpressRepository_Factory implements Factory<ManheimExpressRepository> {
  private final Provider<Application> appProvider;

  private final Provider<AppFactory> appFactoryProvider;

  public ManheimExpressRepository_Factory(Provider<Application> appProvider,
      Provider<AppFactory> appFactoryProvider) {
    this.appProvider = appProvider;
    this.appFactoryProvider = appFactoryProvider;
  }

  @Override
  public ManheimExpressRepository get() {
    return newInstance(appProvider.get(), appFactoryProvider.get());
  }

  public static ManheimExpressRepository_Factory create(Provider<Application> appProvider,
      Provider<AppFactory> appFactoryProvider) {
    return new ManheimExpressRepository_Factory(appProvider, appFactoryProvider);
  }

  /**
   * Builds the repository directly from an application and AppFactory already in hand.
   */
  public static ManheimExpressRepository newInstance(Application app, AppFactory appFactory) {
    return new ManheimExpressRepository(app, appFactory);
  }
}
