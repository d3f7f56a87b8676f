/*
 * Dagger MembersInjector that supplies StockingReportCardFragment with its
 * ViewModelProvider.Factory: injectMembers asks the provider for a factory on each call and writes
 * it into the fragment's viewModelFactory field through the static injectViewModelFactory.
 */
package com.oblato.vadroid.stocking.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockingReportCardFragment_MembersInjector implements MembersInjector<StockingReportCardFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public StockingReportCardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<StockingReportCardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new StockingReportCardFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StockingReportCardFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so viewModelFactory must stay accessible from this package.
   */
  public static void injectViewModelFactory(StockingReportCardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
