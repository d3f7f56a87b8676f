/*
 * Fills the two injected fields of a SingleAppraisalEditorActivity, a ViewModel factory and a
 * dispatching Android injector, from providers kept since construction. injectMembers pulls one
 * value from each provider and hands it to the matching static setter, which assigns the activity
 * field. The setters are public and static, so they can be used without an injector instance, and
 * create just calls the constructor.
 */
package com.oblato.vadroid.appraisal.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SingleAppraisalEditorActivity_MembersInjector
        implements MembersInjector<SingleAppraisalEditorActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

    public SingleAppraisalEditorActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    }

    public static MembersInjector<SingleAppraisalEditorActivity> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
        return new SingleAppraisalEditorActivity_MembersInjector(viewModelFactoryProvider,
                dispatchingAndroidInjectorProvider);
    }

    /**
     * Provider lookups happen on every call, not at construction, so values are resolved as late
     * as possible. The factory is set first, then the injector.
     */
    public void injectMembers(SingleAppraisalEditorActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }

    public static void injectViewModelFactory(SingleAppraisalEditorActivity instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Writes straight into the activity field, which therefore has to be visible to this package.
     */
    public static void injectDispatchingAndroidInjector(SingleAppraisalEditorActivity instance,
            DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
