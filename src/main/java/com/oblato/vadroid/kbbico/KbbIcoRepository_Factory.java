/*
 * Dagger factory for KbbIcoRepository: get resolves the AppFactory provider on every call and
 * passes it to newInstance, so each call builds a new repository; create and newInstance are
 * static entry points.
 */
package com.oblato.vadroid.kbbico;

import com.oblato.vadroid.inject.AppFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KbbIcoRepository_Factory implements Factory<KbbIcoRepository> {
  private final Provider<AppFactory> appFactoryProvider;

  public KbbIcoRepository_Factory(Provider<AppFactory> appFactoryProvider) {
    this.appFactoryProvider = appFactoryProvider;
  }

  @Override
  public KbbIcoRepository get() {
    return newInstance(appFactoryProvider.get());
  }

  public static KbbIcoRepository_Factory create(Provider<AppFactory> appFactoryProvider) {
    return new KbbIcoRepository_Factory(appFactoryProvider);
  }

  public static KbbIcoRepository newInstance(AppFactory appFactory) {
    return new KbbIcoRepository(appFactory);
  }
}
