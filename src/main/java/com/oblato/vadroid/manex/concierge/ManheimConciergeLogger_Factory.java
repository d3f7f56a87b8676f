/*
 * Dagger factory for ManheimConciergeLogger with no dependencies. Each get() returns a new logger,
 * while create() hands out a single factory that JVM class initialization builds on first use.
 */
package com.oblato.vadroid.manex.concierge;

import dagger.internal.Factory;

public final class ManheimConciergeLogger_Factory implements Factory<ManheimConciergeLogger> {
  @Override
  public ManheimConciergeLogger get() {
    return newInstance();
  }

  public static ManheimConciergeLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ManheimConciergeLogger newInstance() {
    return new ManheimConciergeLogger();
  }

  private static final class InstanceHolder {
    private static final ManheimConciergeLogger_Factory INSTANCE = new ManheimConciergeLogger_Factory();
  }
}
