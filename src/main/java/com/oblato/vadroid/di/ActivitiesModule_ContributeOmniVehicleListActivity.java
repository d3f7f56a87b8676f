/*
 * Declares OmniVehicleListActivitySubcomponent and its Factory, plus an abstract method that
 * exposes the Factory as an AndroidInjector.Factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeOmniVehicleListActivity {
  private ActivitiesModule_ContributeOmniVehicleListActivity() {}

  /**
   * Package-private with no body, so only its parameter and return types carry meaning.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OmniVehicleListActivitySubcomponent.Factory builder);

  public interface OmniVehicleListActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
