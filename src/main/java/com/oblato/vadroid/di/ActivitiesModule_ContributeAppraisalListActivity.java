/*
 * Declares AppraisalListActivitySubcomponent with a nested Factory, plus an abstract method that
 * exposes that Factory as an AndroidInjector.Factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeAppraisalListActivity {
  private ActivitiesModule_ContributeAppraisalListActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppraisalListActivitySubcomponent.Factory builder);

  /**
   * Raw AndroidInjector parent, so inject takes Object and a wrong target type still compiles.
   */
  public interface AppraisalListActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
