/*
 * Declares ActiveMarketVehiclesPageSubcomponent with its Factory and binds that Factory, through
 * one abstract method, to the AndroidInjector.Factory type.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesPage {
  private ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesPage() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ActiveMarketVehiclesPageSubcomponent.Factory builder);

  /**
   * Extends the raw AndroidInjector, so inject below takes Object and the compiler does not check
   * its target type.
   */
  public interface ActiveMarketVehiclesPageSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
