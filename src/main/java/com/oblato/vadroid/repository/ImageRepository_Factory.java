/*
 * Builds ImageRepository objects for Dagger from providers of the application and AppFactory. The
 * providers are stored unresolved. get() asks each one on every call and passes the application
 * and factory to newInstance, so no repository is cached and each call returns a new one.
 */
package com.oblato.vadroid.repository;

import android.app.Application;

import com.oblato.vadroid.inject.AppFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageRepository_Factory implements Factory<ImageRepository> {
  private final Provider<Application> appProvider;

  private final Provider<AppFactory> appFactoryProvider;

  public ImageRepository_Factory(Provider<Application> appProvider,
      Provider<AppFactory> appFactoryProvider) {
    this.appProvider = appProvider;
    this.appFactoryProvider = appFactoryProvider;
  }

  @Override
  public ImageRepository get() {
    return newInstance(appProvider.get(), appFactoryProvider.get());
  }

  public static ImageRepository_Factory create(Provider<Application> appProvider,
      Provider<AppFactory> appFactoryProvider) {
    return new ImageRepository_Factory(appProvider, appFactoryProvider);
  }

  public static ImageRepository newInstance(Application app, AppFactory appFactory) {
    return new ImageRepository(app, appFactory);
  }
}
