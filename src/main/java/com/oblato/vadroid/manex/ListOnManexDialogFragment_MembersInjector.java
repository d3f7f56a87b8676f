/*
 * Dagger members injector that fills a ListOnManexDialogFragment's viewModelFactory field with the
 * value its provider supplies.
 */
package com.oblato.vadroid.manex;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListOnManexDialogFragment_MembersInjector implements MembersInjector<ListOnManexDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ListOnManexDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ListOnManexDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ListOnManexDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ListOnManexDialogFragment instance) {
    // get() is called on every injection, so whether fragments share one factory depends on how
    // that binding is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ListOnManexDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field assignment requires viewModelFactory to be non-private.
    instance.viewModelFactory = viewModelFactory;
  }
}
