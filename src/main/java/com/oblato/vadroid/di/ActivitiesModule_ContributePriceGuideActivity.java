/*
 * Binds PriceGuideActivitySubcomponent.Factory to AndroidInjector.Factory through an abstract
 * method, alongside the subcomponent's raw inject and create.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributePriceGuideActivity {
  private ActivitiesModule_ContributePriceGuideActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PriceGuideActivitySubcomponent.Factory builder);

  public interface PriceGuideActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * Implicitly public and static, as an interface member.
     */
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
