/*
 * Dagger injector for LoginActivity that takes the view-model factory and the app factory from
 * their providers and writes them straight into the activity's fields. The static inject methods
 * set one field each, and injectMembers calls both of them, asking each provider for a fresh
 * value.
 */
package com.oblato.vadroid.session.activity;

import androidx.lifecycle.ViewModelProvider;

import com.oblato.vadroid.inject.AppFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppFactory> appFactoryProvider;

  public LoginActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppFactory> appFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appFactoryProvider = appFactoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppFactory> appFactoryProvider) {
    return new LoginActivity_MembersInjector(viewModelFactoryProvider, appFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each call asks the providers again, so a provider that is not scoped gives out a new
    // instance per injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppFactory(instance, appFactoryProvider.get());
  }

  public static void injectViewModelFactory(LoginActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppFactory(LoginActivity instance, AppFactory appFactory) {
    instance.appFactory = appFactory;
  }
}
