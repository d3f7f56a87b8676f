/*
 * Binds OmniVehicleListFragmentSubcomponent.Factory as an AndroidInjector.Factory, so an injector
 * for a supplied object is created through that subcomponent.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class OmniVehicleListActivityBuildersModule_ContributeOmniVehicleListFragment {
  private OmniVehicleListActivityBuildersModule_ContributeOmniVehicleListFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OmniVehicleListFragmentSubcomponent.Factory builder);

  /**
   * Extends the raw AndroidInjector type, so inject accepts any Object.
   */
  public interface OmniVehicleListFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
