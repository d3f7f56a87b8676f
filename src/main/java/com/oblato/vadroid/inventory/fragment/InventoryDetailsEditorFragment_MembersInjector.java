/*
 * Gives InventoryDetailsEditorFragment its ViewModelProvider.Factory: create wraps a Provider, and
 * injectMembers draws one factory from it and writes it into the fragment's viewModelFactory
 * field.
 */
package com.oblato.vadroid.inventory.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryDetailsEditorFragment_MembersInjector implements MembersInjector<InventoryDetailsEditorFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public InventoryDetailsEditorFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InventoryDetailsEditorFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new InventoryDetailsEditorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InventoryDetailsEditorFragment instance) {
    // Provider.get runs on every injection, so each fragment instance receives whatever the
    // provider yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(InventoryDetailsEditorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field assignment from another class, so viewModelFactory must stay non-private and in
    // this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
