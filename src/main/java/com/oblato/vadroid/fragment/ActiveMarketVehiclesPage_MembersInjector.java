/*
 * Dagger members injector that sets the viewModelFactory field of an ActiveMarketVehiclesPage.
 * create wraps a factory provider. On each call, injectMembers takes one factory from that
 * provider and passes it to the static injectViewModelFactory, which callers can also use directly
 * with a ready factory.
 */
package com.oblato.vadroid.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveMarketVehiclesPage_MembersInjector implements MembersInjector<ActiveMarketVehiclesPage> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ActiveMarketVehiclesPage_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActiveMarketVehiclesPage> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ActiveMarketVehiclesPage_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActiveMarketVehiclesPage instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ActiveMarketVehiclesPage instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain field write, so the page's viewModelFactory field cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
