/*
 * Dagger members injector for CreateAppraisalActivity. It holds one provider per injected field,
 * and injectMembers asks each provider for a value and writes it into the activity's public
 * viewModelFactory and appFactory fields. The static inject methods perform the same assignment
 * for one field and can be called on their own.
 */
package com.oblato.vadroid.appraisal.activity;

import androidx.lifecycle.ViewModelProvider;

import com.oblato.vadroid.inject.AppFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAppraisalActivity_MembersInjector implements MembersInjector<CreateAppraisalActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppFactory> appFactoryProvider;

  public CreateAppraisalActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppFactory> appFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appFactoryProvider = appFactoryProvider;
  }

  public static MembersInjector<CreateAppraisalActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppFactory> appFactoryProvider) {
    return new CreateAppraisalActivity_MembersInjector(viewModelFactoryProvider, appFactoryProvider);
  }

  /**
   * Each call fetches from both providers again; whether that yields new objects depends on the
   * providers' scope.
   */
  @Override
  public void injectMembers(CreateAppraisalActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppFactory(instance, appFactoryProvider.get());
  }

  public static void injectViewModelFactory(CreateAppraisalActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppFactory(CreateAppraisalActivity instance, AppFactory appFactory) {
    instance.appFactory = appFactory;
  }
}
