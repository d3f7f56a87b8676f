/*
 * Binds CompetitiveSetFragmentSubcomponent.Factory as an AndroidInjector.Factory, so a request to
 * inject an object goes through a subcomponent built by that factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment {
  private CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CompetitiveSetFragmentSubcomponent.Factory builder);

  /**
   * Overrides inject only to restate it with an Object parameter.
   */
  public interface CompetitiveSetFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
