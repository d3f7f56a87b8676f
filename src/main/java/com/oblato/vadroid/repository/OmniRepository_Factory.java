/*
 * Builds OmniRepository objects for Dagger from providers of the application, AppFactory and
 * OmniFilterHelper. The providers are kept unresolved. Each get() asks all three in that order and
 * passes the values to newInstance, which constructs a new repository, so nothing is cached
 * between calls.
 */
package com.oblato.vadroid.repository;

import android.app.Application;

import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.util.OmniFilterHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OmniRepository_Factory implements Factory<OmniRepository> {
  private final Provider<Application> appProvider;

  private final Provider<AppFactory> appFactoryProvider;

  private final Provider<OmniFilterHelper> omniFilterHelperProvider;

  public OmniRepository_Factory(Provider<Application> appProvider,
      Provider<AppFactory> appFactoryProvider,
      Provider<OmniFilterHelper> omniFilterHelperProvider) {
    this.appProvider = appProvider;
    this.appFactoryProvider = appFactoryProvider;
    this.omniFilterHelperProvider = omniFilterHelperProvider;
  }

  @Override
  public OmniRepository get() {
    return newInstance(appProvider.get(), appFactoryProvider.get(), omniFilterHelperProvider.get());
  }

  public static OmniRepository_Factory create(Provider<Application> appProvider,
      Provider<AppFactory> appFactoryProvider,
      Provider<OmniFilterHelper> omniFilterHelperProvider) {
    return new OmniRepository_Factory(appProvider, appFactoryProvider, omniFilterHelperProvider);
  }

  /**
   * Constructs the repository directly when the application, AppFactory and filter helper are
   * already available, bypassing the providers.
   */
  public static OmniRepository newInstance(Application app, AppFactory appFactory,
      OmniFilterHelper omniFilterHelper) {
    return new OmniRepository(app, appFactory, omniFilterHelper);
  }
}
