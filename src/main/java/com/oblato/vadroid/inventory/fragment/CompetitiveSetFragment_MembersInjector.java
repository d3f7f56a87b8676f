/*
 * Dagger member injector for CompetitiveSetFragment: it holds a provider of
 * ViewModelProvider.Factory, and on each injectMembers call it asks the provider for a factory and
 * writes it into the fragment's viewModelFactory field.
 */
package com.oblato.vadroid.inventory.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompetitiveSetFragment_MembersInjector implements MembersInjector<CompetitiveSetFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CompetitiveSetFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CompetitiveSetFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CompetitiveSetFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CompetitiveSetFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a factory already in hand can be assigned without going through a provider.
   */
  public static void injectViewModelFactory(CompetitiveSetFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
