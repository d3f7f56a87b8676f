/*
 * Creates OdometerCheckViewModel objects, which need no dependencies, so one shared factory object
 * serves every caller.
 */
package com.oblato.vadroid.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OdometerCheckViewModel_Factory implements Factory<OdometerCheckViewModel> {
  @Override
  public OdometerCheckViewModel get() {
    return newInstance();
  }

  public static OdometerCheckViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OdometerCheckViewModel newInstance() {
    return new OdometerCheckViewModel();
  }

  // This holder is loaded on first access of INSTANCE, so the shared factory is created lazily and
  // only once, and JVM class initialization makes that thread-safe.
  private static final class InstanceHolder {
    private static final OdometerCheckViewModel_Factory INSTANCE = new OdometerCheckViewModel_Factory();
  }
}
