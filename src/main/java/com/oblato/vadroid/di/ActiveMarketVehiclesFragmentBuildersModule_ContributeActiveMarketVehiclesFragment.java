/*
 * Binds ActiveMarketVehiclesFragmentSubcomponent.Factory to AndroidInjector.Factory through an
 * abstract method, and declares the subcomponent's raw inject and create methods.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesFragment {
  private ActiveMarketVehiclesFragmentBuildersModule_ContributeActiveMarketVehiclesFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ActiveMarketVehiclesFragmentSubcomponent.Factory builder);

  public interface ActiveMarketVehiclesFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * The explicit public matches the implicit visibility of an interface member, so this Factory
     * is exactly as visible as the unmarked ones.
     */
    public interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
