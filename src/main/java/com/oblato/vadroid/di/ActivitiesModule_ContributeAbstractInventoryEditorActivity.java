/*
 * Binds AbstractInventoryEditorActivitySubcomponent.Factory to AndroidInjector.Factory through an
 * abstract method, and declares the subcomponent's inject and create.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeAbstractInventoryEditorActivity {
  private ActivitiesModule_ContributeAbstractInventoryEditorActivity() {}

  /**
   * Package-private and abstract, so it has no body and is not visible outside
   * com.oblato.vadroid.di.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AbstractInventoryEditorActivitySubcomponent.Factory builder);

  public interface AbstractInventoryEditorActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
