/*
 * Declares ActiveMarketVehiclesActivitySubcomponent and its Factory, and returns that Factory as
 * an AndroidInjector.Factory from one abstract method.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeActiveMarketVehiclesActivity {
  private ActivitiesModule_ContributeActiveMarketVehiclesActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ActiveMarketVehiclesActivitySubcomponent.Factory builder);

  public interface ActiveMarketVehiclesActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * create takes the instance and returns a raw AndroidInjector for it.
     */
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
