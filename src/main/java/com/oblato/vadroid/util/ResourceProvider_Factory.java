/*
 * Dagger factory that builds a new ResourceProvider from the Application its provider supplies, on
 * every get call; create wraps a provider in a factory, and newInstance builds directly from a
 * given Application.
 */
package com.oblato.vadroid.util;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProvider_Factory implements Factory<ResourceProvider> {
  private final Provider<Application> appProvider;

  public ResourceProvider_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ResourceProvider get() {
    return newInstance(appProvider.get());
  }

  public static ResourceProvider_Factory create(Provider<Application> appProvider) {
    return new ResourceProvider_Factory(appProvider);
  }

  public static ResourceProvider newInstance(Application app) {
    return new ResourceProvider(app);
  }
}
