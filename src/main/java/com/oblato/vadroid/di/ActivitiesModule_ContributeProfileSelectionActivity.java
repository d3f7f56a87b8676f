/*
 * Declares ProfileSelectionActivitySubcomponent with a nested Factory and binds that Factory to
 * AndroidInjector.Factory through one abstract method.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeProfileSelectionActivity {
  private ActivitiesModule_ContributeProfileSelectionActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileSelectionActivitySubcomponent.Factory builder);

  /**
   * Extends the raw AndroidInjector, so inject takes Object without a type check.
   */
  public interface ProfileSelectionActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
