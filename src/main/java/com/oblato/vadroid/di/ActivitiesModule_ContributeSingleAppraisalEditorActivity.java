/*
 * Pairs a subcomponent interface, whose Factory turns an instance into an AndroidInjector, with an
 * abstract method that binds that Factory under the wildcard AndroidInjector.Factory type.
 */
package com.oblato.vadroid.di;

import dagger.android.AndroidInjector;

public abstract class ActivitiesModule_ContributeSingleAppraisalEditorActivity {
    private ActivitiesModule_ContributeSingleAppraisalEditorActivity() {}

    public interface SingleAppraisalEditorActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SingleAppraisalEditorActivitySubcomponent.Factory builder);
}
