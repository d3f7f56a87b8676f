/*
 * Binds CreateAppraisalActivitySubcomponent.Factory to the general AndroidInjector.Factory through
 * one abstract method, alongside the subcomponent's inject and create.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeCreateAppraisalActivity {
  private ActivitiesModule_ContributeCreateAppraisalActivity() {}

  /**
   * Package-private and bodiless, so its only content is the pairing of parameter type and return
   * type.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreateAppraisalActivitySubcomponent.Factory builder);

  public interface CreateAppraisalActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
