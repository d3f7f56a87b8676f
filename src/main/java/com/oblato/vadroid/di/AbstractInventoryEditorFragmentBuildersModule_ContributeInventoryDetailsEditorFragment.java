/*
 * Binds InventoryDetailsEditorFragmentSubcomponent.Factory to AndroidInjector.Factory through an
 * abstract method, and declares the subcomponent's inject and create methods.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment {
  private AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDetailsEditorFragment() {}

  /**
   * The Factory parameter is the implementation bound to the wildcard AndroidInjector.Factory
   * returned here.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InventoryDetailsEditorFragmentSubcomponent.Factory builder);

  public interface InventoryDetailsEditorFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
