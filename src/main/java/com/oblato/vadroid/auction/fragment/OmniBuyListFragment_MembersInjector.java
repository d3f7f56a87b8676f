/*
 * Dagger members injector for OmniBuyListFragment: it holds a provider of
 * ViewModelProvider.Factory, and on each injectMembers call it gets a factory and writes it into
 * the fragment's public viewModelFactory field. Injection has to happen before provideModel runs,
 * since that method reads the field.
 */
package com.oblato.vadroid.auction.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OmniBuyListFragment_MembersInjector implements MembersInjector<OmniBuyListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OmniBuyListFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OmniBuyListFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OmniBuyListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OmniBuyListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OmniBuyListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
