/*
 * Declares StockingReportCardFragmentSubcomponent together with its Factory, and binds that
 * Factory as an AndroidInjector.Factory used to build an injector for a given object.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment {
  private StockingReportCardFragmentBuildersModule_ContributeStockingReportCardFragment() {}

  /**
   * This is an abstract binding, with no body to run.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StockingReportCardFragmentSubcomponent.Factory builder);

  public interface StockingReportCardFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
