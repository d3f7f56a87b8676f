/*
 * Binds the nested subcomponent's Factory to AndroidInjector.Factory through one abstract method,
 * and declares that subcomponent's raw inject and create methods.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment {
  private AbstractInventoryEditorFragmentBuildersModule_ContributeManheimConciergeDialogFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ManheimConciergeDialogFragmentSubcomponent.Factory builder);

  public interface ManheimConciergeDialogFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * create accepts any Object and returns a raw AndroidInjector, so callers get no compile-time
     * check on the instance.
     */
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
