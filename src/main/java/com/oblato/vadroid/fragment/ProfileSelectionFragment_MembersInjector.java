/*
 * Dagger members injector that sets the viewModelFactory field of a ProfileSelectionFragment.
 * create wraps a factory provider. On each call, injectMembers takes one factory from that
 * provider and passes it to the static injectViewModelFactory, which callers can also use directly
 * with a ready factory.
 */
package com.oblato.vadroid.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSelectionFragment_MembersInjector implements MembersInjector<ProfileSelectionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProfileSelectionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileSelectionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProfileSelectionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileSelectionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileSelectionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain field write, so the fragment's viewModelFactory field cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
