package com.oblato.vadroid.util.analytics;

import dagger.internal.Factory;

/**
 * Stateless factory. get() returns a new helper on every call, with no caching.
 */
public final class AnalyticsHelper_Factory implements Factory<AnalyticsHelper> {
  @Override
  public AnalyticsHelper get() {
    return newInstance();
  }

  public static AnalyticsHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsHelper newInstance() {
    return new AnalyticsHelper();
  }

  private static final class InstanceHolder {
    private static final AnalyticsHelper_Factory INSTANCE = new AnalyticsHelper_Factory();
  }
}
