/*
 * Puts a view-model factory into AppraisalListFragment. create builds an injector around a
 * provider, and injectMembers asks that provider for a factory on each call. The static
 * injectViewModelFactory assigns the fragment's viewModelFactory field directly, so that field
 * must be visible within this package.
 */
package com.oblato.vadroid.appraisal.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalListFragment_MembersInjector implements MembersInjector<AppraisalListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppraisalListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppraisalListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppraisalListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppraisalListFragment instance) {
    // A factory is fetched from the provider on every injection rather than cached here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AppraisalListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
