/*
 * Declares FeedbackActivitySubcomponent and its Factory, plus an abstract method returning that
 * Factory as an AndroidInjector.Factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeFeedbackActivity {
  private ActivitiesModule_ContributeFeedbackActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FeedbackActivitySubcomponent.Factory builder);

  public interface FeedbackActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * Implicitly public and static, as a member of an interface.
     */
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
