/*
 * Sets an InventoryDescriptionEditorFragment's viewModelFactory field through Dagger's
 * MembersInjector. create wraps the given Provider in a new injector. Each injectMembers call
 * takes a factory from that provider and passes it to the static injectViewModelFactory. That
 * method assigns the field and can also be called directly with a factory.
 */
package com.oblato.vadroid.inventory.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryDescriptionEditorFragment_MembersInjector implements MembersInjector<InventoryDescriptionEditorFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public InventoryDescriptionEditorFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InventoryDescriptionEditorFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new InventoryDescriptionEditorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InventoryDescriptionEditorFragment instance) {
    // The provider is queried on each injection, not once when the injector is built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(InventoryDescriptionEditorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain assignment, which needs the field to be reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
