/*
 * Fills OmniVehicleListFragment's injected field. It holds a provider of the view model factory,
 * and for each fragment passed to injectMembers it takes a factory from the provider and assigns
 * it to the public viewModelFactory field.
 */
package com.oblato.vadroid.auction.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OmniVehicleListFragment_MembersInjector implements MembersInjector<OmniVehicleListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OmniVehicleListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OmniVehicleListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OmniVehicleListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OmniVehicleListFragment instance) {
    // Calls get() once per injection. Whether fragments share one factory depends on how the
    // provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OmniVehicleListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
