/*
 * Declares InventoryDescriptionEditorFragmentSubcomponent and its Factory, plus an abstract method
 * binding that Factory to the AndroidInjector.Factory type.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment {
  private AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryDescriptionEditorFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InventoryDescriptionEditorFragmentSubcomponent.Factory builder);

  public interface InventoryDescriptionEditorFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * create receives the instance and returns a raw AndroidInjector, so any Object is accepted.
     */
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
