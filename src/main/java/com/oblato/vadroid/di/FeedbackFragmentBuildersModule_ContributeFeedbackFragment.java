/*
 * Binds FeedbackFragmentSubcomponent.Factory as an AndroidInjector.Factory, and the enclosing
 * class only contains that binding and the subcomponent interface.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class FeedbackFragmentBuildersModule_ContributeFeedbackFragment {
  /**
   * The constructor is private, so no instance can be created.
   */
  private FeedbackFragmentBuildersModule_ContributeFeedbackFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FeedbackFragmentSubcomponent.Factory builder);

  public interface FeedbackFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
