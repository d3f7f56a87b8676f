/*
 * Dagger factory for ManheimConciergeAnalytics, which takes no dependencies: get() builds a new
 * instance on every call, and create() returns one shared factory held in a lazily initialized
 * holder class.
 */
package com.oblato.vadroid.manex.concierge;

import dagger.internal.Factory;

public final class ManheimConciergeAnalytics_Factory implements Factory<ManheimConciergeAnalytics> {
  @Override
  public ManheimConciergeAnalytics get() {
    return newInstance();
  }

  public static ManheimConciergeAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ManheimConciergeAnalytics newInstance() {
    return new ManheimConciergeAnalytics();
  }

  private static final class InstanceHolder {
    private static final ManheimConciergeAnalytics_Factory INSTANCE = new ManheimConciergeAnalytics_Factory();
  }
}
