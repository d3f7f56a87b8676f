/*
 * Binds ImageSetActivitySubcomponent.Factory to AndroidInjector.Factory through an abstract
 * method, and declares the subcomponent's raw inject and create.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeImageSetActivity {
  private ActivitiesModule_ContributeImageSetActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ImageSetActivitySubcomponent.Factory builder);

  public interface ImageSetActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      /**
       * create accepts any Object, with no type check at compile time.
       */
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
