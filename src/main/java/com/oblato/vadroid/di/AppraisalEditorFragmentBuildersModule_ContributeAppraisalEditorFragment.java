/*
 * Declares AppraisalEditorFragmentSubcomponent and binds its Factory as the
 * AndroidInjector.Factory that builds an injector for a given object.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AppraisalEditorFragmentBuildersModule_ContributeAppraisalEditorFragment {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private AppraisalEditorFragmentBuildersModule_ContributeAppraisalEditorFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AppraisalEditorFragmentSubcomponent.Factory builder);

  public interface AppraisalEditorFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
