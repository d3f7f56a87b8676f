/*
 * Binds InventoryMissingDetailsFragmentSubcomponent.Factory to AndroidInjector.Factory through one
 * abstract method; the subcomponent itself is a raw AndroidInjector.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment {
  private AbstractInventoryEditorFragmentBuildersModule_ContributeInventoryMissingDetailsFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InventoryMissingDetailsFragmentSubcomponent.Factory builder);

  public interface InventoryMissingDetailsFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * As a member of an interface, this Factory is implicitly public and static, so it can be
     * reached through the subcomponent's name.
     */
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
