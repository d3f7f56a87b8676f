/*
 * Declares AppraisalListFragmentSubcomponent, an AndroidInjector whose inject takes any Object,
 * and binds its Factory under the wildcard AndroidInjector.Factory type.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment {
  private AppraisalListFragmentBuildersModule_ContributeAppraisalListFragment() {}

  /**
   * Binding the subcomponent Factory here lets it be used as a general injector factory.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AppraisalListFragmentSubcomponent.Factory builder);

  public interface AppraisalListFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
