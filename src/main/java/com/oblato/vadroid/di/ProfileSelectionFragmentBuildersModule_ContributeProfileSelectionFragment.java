/*
 * Declares ProfileSelectionFragmentSubcomponent and an abstract method that binds its Factory as
 * an AndroidInjector.Factory, and the holder class has no fields or behaviour.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ProfileSelectionFragmentBuildersModule_ContributeProfileSelectionFragment {
  private ProfileSelectionFragmentBuildersModule_ContributeProfileSelectionFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileSelectionFragmentSubcomponent.Factory builder);

  public interface ProfileSelectionFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * Factory.create accepts the target object and returns the injector for it.
     */
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
