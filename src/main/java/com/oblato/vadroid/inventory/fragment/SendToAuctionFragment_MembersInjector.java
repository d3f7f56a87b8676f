/*
 * Dagger members injector that sets viewModelFactory on a SendToAuctionFragment, calling provider
 * get on each injectMembers call.
 */
package com.oblato.vadroid.inventory.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendToAuctionFragment_MembersInjector implements MembersInjector<SendToAuctionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SendToAuctionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SendToAuctionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SendToAuctionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SendToAuctionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SendToAuctionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so the field cannot be private and must be visible in this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
