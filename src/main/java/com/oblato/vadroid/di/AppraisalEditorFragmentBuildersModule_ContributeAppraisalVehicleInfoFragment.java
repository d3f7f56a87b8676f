/*
 * Pairs AppraisalVehicleInfoFragmentSubcomponent with its nested Factory and binds that Factory as
 * an AndroidInjector.Factory, so an injector can be created for each object passed in.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AppraisalEditorFragmentBuildersModule_ContributeAppraisalVehicleInfoFragment {
  private AppraisalEditorFragmentBuildersModule_ContributeAppraisalVehicleInfoFragment() {}

  /**
   * This is only an abstract binding, and it has no body to run.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AppraisalVehicleInfoFragmentSubcomponent.Factory builder);

  public interface AppraisalVehicleInfoFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
