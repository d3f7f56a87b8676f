/*
 * Sets the view model factory field of AdminActivity.AdminFragment from a Provider. create wraps
 * the provider in an injector, and each injectMembers call takes one factory from it and passes it
 * to the static injectViewModelFactory.
 */
package com.oblato.vadroid.activity.admin;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdminActivity_AdminFragment_MembersInjector implements MembersInjector<AdminActivity.AdminFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AdminActivity_AdminFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AdminActivity.AdminFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AdminActivity_AdminFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AdminActivity.AdminFragment instance) {
    // Fetches a factory from the provider on every call, so each injected fragment gets whatever
    // that provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it can also be called with a factory built elsewhere.
   */
  public static void injectViewModelFactory(AdminActivity.AdminFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
