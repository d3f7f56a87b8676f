/*
 * Dagger MembersInjector that fills CompetitiveSetListFragment's @Inject field viewModelFactory.
 * injectMembers takes a value from the supplied Provider on each call and writes it through the
 * static injectViewModelFactory, which can also be called directly with a factory already in hand.
 */
package com.oblato.vadroid.appraisal.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompetitiveSetListFragment_MembersInjector implements MembersInjector<CompetitiveSetListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CompetitiveSetListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CompetitiveSetListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CompetitiveSetListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CompetitiveSetListFragment instance) {
    // get() is called once per injection, so each fragment receives whatever factory the provider
    // returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CompetitiveSetListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
