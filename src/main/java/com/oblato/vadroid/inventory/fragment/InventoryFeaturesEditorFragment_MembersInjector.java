/*
 * Dagger members injector that sets the fragment's viewModelFactory field. injectMembers asks the
 * provider for a factory on each call and passes it to the static injectViewModelFactory, which
 * other injection code can also call directly with a ready factory.
 */
package com.oblato.vadroid.inventory.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryFeaturesEditorFragment_MembersInjector implements MembersInjector<InventoryFeaturesEditorFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public InventoryFeaturesEditorFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InventoryFeaturesEditorFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new InventoryFeaturesEditorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InventoryFeaturesEditorFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes straight to the field, so the fragment's viewModelFactory must be visible from this
   * package.
   */
  public static void injectViewModelFactory(InventoryFeaturesEditorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
