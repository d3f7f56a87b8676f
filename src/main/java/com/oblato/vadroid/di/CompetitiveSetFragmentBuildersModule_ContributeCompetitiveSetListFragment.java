/*
 * Declares CompetitiveSetListFragmentSubcomponent, whose Factory builds an injector for a given
 * object, and binds that Factory as an AndroidInjector.Factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment {
  private CompetitiveSetFragmentBuildersModule_ContributeCompetitiveSetListFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CompetitiveSetListFragmentSubcomponent.Factory builder);

  public interface CompetitiveSetListFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * create takes the object that the returned AndroidInjector is meant to inject.
     */
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
