/*
 * Fills the view-model factory field of a VehicleEditorFragment. create wraps a Provider, and
 * injectMembers asks it for a value on each call and passes that value to the static
 * injectViewModelFactory, which assigns the fragment's field directly.
 */
package com.oblato.vadroid.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleEditorFragment_MembersInjector implements MembersInjector<VehicleEditorFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VehicleEditorFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VehicleEditorFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VehicleEditorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VehicleEditorFragment instance) {
    // The provider is queried at injection time, not when the injector is built, so each fragment
    // gets whatever the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VehicleEditorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
