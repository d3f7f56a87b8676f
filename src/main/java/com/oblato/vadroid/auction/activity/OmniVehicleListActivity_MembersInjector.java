/*
 * Assigns a DispatchingAndroidInjector to OmniVehicleListActivity's public field. The constructor
 * or create stores a Provider, and each injectMembers call asks it for a fresh value. That value
 * is assigned through the static injectDispatchingAndroidInjector, which can also be used on its
 * own with an injector already in hand.
 */
package com.oblato.vadroid.auction.activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OmniVehicleListActivity_MembersInjector implements MembersInjector<OmniVehicleListActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public OmniVehicleListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<OmniVehicleListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new OmniVehicleListActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(OmniVehicleListActivity instance) {
    // Calls get() on every injection, so whether activities share one injector is up to the
    // provider.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(OmniVehicleListActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
