/*
 * Builds LoginRepository objects for Dagger. get() asks the stored AppFactory provider for a value
 * and passes it to newInstance, which constructs a new repository on every call. create is a
 * static shortcut for the constructor, which only keeps the provider.
 */
package com.oblato.vadroid.repository;

import com.oblato.vadroid.inject.AppFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<AppFactory> appFactoryProvider;

  public LoginRepository_Factory(Provider<AppFactory> appFactoryProvider) {
    this.appFactoryProvider = appFactoryProvider;
  }

  @Override
  public LoginRepository get() {
    return newInstance(appFactoryProvider.get());
  }

  public static LoginRepository_Factory create(Provider<AppFactory> appFactoryProvider) {
    return new LoginRepository_Factory(appFactoryProvider);
  }

  public static LoginRepository newInstance(AppFactory appFactory) {
    return new LoginRepository(appFactory);
  }
}
