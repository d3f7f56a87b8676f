/*
 * Creates LoginViewModel objects through Dagger's Factory interface by pairing the Android
 * Application with a LoginRepository. Both are taken from providers at get() time, not when the
 * factory is built.
 */
package com.oblato.vadroid.viewmodel;

import android.app.Application;

import com.oblato.vadroid.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<LoginRepository> repositoryProvider;

  public LoginViewModel_Factory(Provider<Application> appProvider,
      Provider<LoginRepository> repositoryProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call gives a new view model, with the Application resolved first and then the
    // repository.
    return newInstance(appProvider.get(), repositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Application> appProvider,
      Provider<LoginRepository> repositoryProvider) {
    return new LoginViewModel_Factory(appProvider, repositoryProvider);
  }

  /**
   * Lets callers build the view model from objects they already hold, without the providers.
   */
  public static LoginViewModel newInstance(Application app, LoginRepository repository) {
    return new LoginViewModel(app, repository);
  }
}
