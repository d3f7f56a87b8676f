/*
 * Exposes GaugeFragmentSubcomponent.Factory as an AndroidInjector.Factory through the abstract
 * bind method.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment {
  private AbstractInventoryEditorFragmentBuildersModule_ContributeGaugeFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GaugeFragmentSubcomponent.Factory builder);

  public interface GaugeFragmentSubcomponent extends AndroidInjector {
    /**
     * Overrides the raw AndroidInjector method, so inject accepts any Object and the compiler
     * checks no target type.
     */
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
