/*
 * Holds OmniBuyListFragmentSubcomponent with its Factory, plus an abstract method that binds that
 * Factory as an AndroidInjector.Factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ListOfBuyListActivityBuildersModule_ContributeOmniBuyListFragment {
  private ListOfBuyListActivityBuildersModule_ContributeOmniBuyListFragment() {}

  /**
   * The parameter is the subcomponent Factory, and returning it as AndroidInjector.Factory exposes
   * it under that wider type.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OmniBuyListFragmentSubcomponent.Factory builder);

  public interface OmniBuyListFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
