/*
 * Binds RecommendationEditorActivitySubcomponent.Factory to AndroidInjector.Factory through an
 * abstract method, and declares the subcomponent's inject and create.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeRecommendationEditorActivity {
  /**
   * Private constructor keeps this abstract holder from being created or subclassed elsewhere.
   */
  private ActivitiesModule_ContributeRecommendationEditorActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecommendationEditorActivitySubcomponent.Factory builder);

  public interface RecommendationEditorActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
