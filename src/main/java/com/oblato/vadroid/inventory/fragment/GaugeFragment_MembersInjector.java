/*
 * Sets a GaugeFragment's viewModelFactory field for Dagger's MembersInjector. create wraps a
 * Provider in an injector, and injectMembers asks that provider for a factory on each call. The
 * static injectViewModelFactory does the field write and can also be called directly with a
 * factory.
 */
package com.oblato.vadroid.inventory.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GaugeFragment_MembersInjector implements MembersInjector<GaugeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GaugeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GaugeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GaugeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GaugeFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(GaugeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, so viewModelFactory must be reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
