/*
 * Declares a subcomponent whose nested Factory creates an AndroidInjector for one instance, and an
 * abstract binding that exposes that Factory as a wildcard AndroidInjector.Factory.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeSingleActivityInventoryEditorActivity {
    /**
     * Private on an abstract class, so the type only carries declarations and is never
     * instantiated.
     */
    private ActivitiesModule_ContributeSingleActivityInventoryEditorActivity() {}

    public interface SingleActivityInventoryEditorActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SingleActivityInventoryEditorActivitySubcomponent.Factory factory);
}
