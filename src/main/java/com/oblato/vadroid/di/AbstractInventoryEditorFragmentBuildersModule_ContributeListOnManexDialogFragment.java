/*
 * Declares the nested subcomponent with raw inject and create methods, and binds its Factory to
 * AndroidInjector.Factory through an abstract method.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment {
  private AbstractInventoryEditorFragmentBuildersModule_ContributeListOnManexDialogFragment() {}

  /**
   * Returns a wildcard factory; the argument passed in is the value that this binding stands for.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ListOnManexDialogFragmentSubcomponent.Factory builder);

  public interface ListOnManexDialogFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
