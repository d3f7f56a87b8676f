/*
 * Pairs InventoryEditorFragmentSubcomponent with a Factory and binds that Factory, through one
 * abstract method, to the general AndroidInjector.Factory type.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment {
  private AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryEditorFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InventoryEditorFragmentSubcomponent.Factory builder);

  public interface InventoryEditorFragmentSubcomponent extends AndroidInjector {
    /**
     * Overrides the raw AndroidInjector method, so the argument is any Object rather than a typed
     * target.
     */
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
