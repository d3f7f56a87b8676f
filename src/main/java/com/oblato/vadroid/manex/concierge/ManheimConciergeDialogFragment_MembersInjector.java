/*
 * Dagger members injector that sets a ManheimConciergeDialogFragment's viewModelFactory field from
 * the provider passed in at construction.
 */
package com.oblato.vadroid.manex.concierge;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManheimConciergeDialogFragment_MembersInjector implements MembersInjector<ManheimConciergeDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ManheimConciergeDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManheimConciergeDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ManheimConciergeDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManheimConciergeDialogFragment instance) {
    // The provider is queried on each injection, so sharing of the factory across fragments
    // follows the binding's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ManheimConciergeDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Being static lets a component inject the field without an injector instance. The field must
    // be non-private for this direct assignment.
    instance.viewModelFactory = viewModelFactory;
  }
}
