/*
 * Assigns a DispatchingAndroidInjector to ListOfBuyListActivity's public field. The constructor or
 * create stores a Provider, and each injectMembers call asks it for an instance. That instance is
 * assigned through the static injectDispatchingAndroidInjector, which can also be called directly
 * with a ready injector.
 */
package com.oblato.vadroid.auction.activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ListOfBuyListActivity_MembersInjector implements MembersInjector<ListOfBuyListActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public ListOfBuyListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ListOfBuyListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new ListOfBuyListActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ListOfBuyListActivity instance) {
    // Calls get() on every injection, so whether activities share one injector depends on the
    // provider.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(ListOfBuyListActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
