/*
 * Sets the dispatchingAndroidInjector field of a SavedSearchActivity from a Dagger provider,
 * following the MembersInjector contract.
 */
package com.oblato.vadroid.auction.activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SavedSearchActivity_MembersInjector implements MembersInjector<SavedSearchActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

    public SavedSearchActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    }

    public static MembersInjector<SavedSearchActivity> create(Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
        return new SavedSearchActivity_MembersInjector(dispatchingAndroidInjectorProvider);
    }

    public void injectMembers(SavedSearchActivity instance) {
        // The provider is queried on each injectMembers call, not at construction, so each
        // injection gets whatever the provider yields at that moment.
        injectDispatchingAndroidInjector(instance, this.dispatchingAndroidInjectorProvider.get());
    }

    public static void injectDispatchingAndroidInjector(SavedSearchActivity instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        // Static so the same assignment can be used without an injector instance; it writes the
        // activity's field directly.
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
