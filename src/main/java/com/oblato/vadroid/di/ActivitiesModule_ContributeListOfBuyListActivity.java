/*
 * Declares ListOfBuyListActivitySubcomponent with its Factory and binds that Factory to
 * AndroidInjector.Factory through one abstract method.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeListOfBuyListActivity {
  /**
   * Private constructor keeps other classes from creating or subclassing this holder.
   */
  private ActivitiesModule_ContributeListOfBuyListActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ListOfBuyListActivitySubcomponent.Factory builder);

  public interface ListOfBuyListActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
