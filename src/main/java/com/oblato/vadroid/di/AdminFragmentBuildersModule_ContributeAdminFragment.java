/*
 * Declares AdminFragmentSubcomponent, whose Factory makes an AndroidInjector for each instance
 * passed to create, and an abstract method that publishes that Factory as a wildcard
 * AndroidInjector.Factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class AdminFragmentBuildersModule_ContributeAdminFragment {
    private AdminFragmentBuildersModule_ContributeAdminFragment() {}

    public interface AdminFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AdminFragmentSubcomponent.Factory factory);
}
