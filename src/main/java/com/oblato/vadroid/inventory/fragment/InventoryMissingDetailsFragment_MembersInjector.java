/*
 * Dagger members injector for InventoryMissingDetailsFragment. It holds a provider for the
 * ViewModel factory, and on injectMembers it takes one factory from that provider and writes it
 * into the fragment's viewModelFactory field.
 */
package com.oblato.vadroid.inventory.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryMissingDetailsFragment_MembersInjector implements MembersInjector<InventoryMissingDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public InventoryMissingDetailsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InventoryMissingDetailsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new InventoryMissingDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InventoryMissingDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so a factory that was already obtained can be written directly; the field is assigned
   * without any check.
   */
  public static void injectViewModelFactory(InventoryMissingDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
