/*
 * Binds AdminActivitySubcomponent.Factory to AndroidInjector.Factory through an abstract method,
 * and declares the subcomponent's raw inject and create.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeAdminActivity {
  /**
   * Private constructor keeps this holder from being created or subclassed elsewhere.
   */
  private ActivitiesModule_ContributeAdminActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AdminActivitySubcomponent.Factory builder);

  public interface AdminActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
