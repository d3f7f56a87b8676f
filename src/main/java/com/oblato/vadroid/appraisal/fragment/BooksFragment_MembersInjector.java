/*
 * Injects a ViewModelProvider.Factory into BooksFragment. create wraps a Provider, and
 * injectMembers asks that Provider for a factory on each call, then writes it into the fragment's
 * viewModelFactory field through the static injectViewModelFactory.
 */
package com.oblato.vadroid.appraisal.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BooksFragment_MembersInjector implements MembersInjector<BooksFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BooksFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BooksFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BooksFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BooksFragment instance) {
    // A fresh get() runs per injection, so whether instances are shared depends on how the
    // Provider was bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so that callers already holding a factory can set the field directly, without a
   * Provider.
   */
  public static void injectViewModelFactory(BooksFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
