/*
 * Injects a SavedSearchResultFragment's two ViewModelProvider.Factory fields from two separate
 * providers. One provider feeds the field declared by OmniVehicleListFragment through that class's
 * injector, and the other feeds the fragment's own public viewModelProvider field. create and the
 * constructor only store the providers; nothing is fetched until injectMembers runs.
 */
package com.oblato.vadroid.auction.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedSearchResultFragment_MembersInjector implements MembersInjector<SavedSearchResultFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public SavedSearchResultFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SavedSearchResultFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new SavedSearchResultFragment_MembersInjector(viewModelFactoryProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(SavedSearchResultFragment instance) {
    // The inherited field is filled first and the subclass field second; each call asks both
    // providers again, so whether the two factories are the same object depends on how the
    // providers are bound.
    OmniVehicleListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  /**
   * Writes the field directly, which is why viewModelProvider in the fragment is public and not
   * private.
   */
  public static void injectViewModelProvider(SavedSearchResultFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
