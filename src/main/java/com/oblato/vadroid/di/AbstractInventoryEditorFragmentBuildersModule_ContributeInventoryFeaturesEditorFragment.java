/*
 * Declares InventoryFeaturesEditorFragmentSubcomponent, its nested Factory, and an abstract method
 * that returns the Factory as an AndroidInjector.Factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment {
  /**
   * Private constructor keeps other classes from creating or subclassing this abstract holder.
   */
  private AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryFeaturesEditorFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InventoryFeaturesEditorFragmentSubcomponent.Factory builder);

  public interface InventoryFeaturesEditorFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
