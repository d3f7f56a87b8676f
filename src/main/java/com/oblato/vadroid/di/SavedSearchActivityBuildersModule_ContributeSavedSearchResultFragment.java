/*
 * Binds SavedSearchResultFragmentSubcomponent.Factory under AndroidInjector.Factory<?>, so an
 * injector for a given object comes from that subcomponent's factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment {
  /**
   * The constructor is private because the class exists only to hold the binding and the
   * interface.
   */
  private SavedSearchActivityBuildersModule_ContributeSavedSearchResultFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SavedSearchResultFragmentSubcomponent.Factory builder);

  public interface SavedSearchResultFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
