/*
 * Declares SavedSearchActivitySubcomponent and its Factory, plus an abstract method returning that
 * Factory as an AndroidInjector.Factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeSavedSearchActivity {
  private ActivitiesModule_ContributeSavedSearchActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SavedSearchActivitySubcomponent.Factory builder);

  public interface SavedSearchActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * create takes any Object and returns a raw AndroidInjector.
     */
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
