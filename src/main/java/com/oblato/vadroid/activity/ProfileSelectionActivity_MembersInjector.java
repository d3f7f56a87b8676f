/*
 * Sets the three injected fields of a ProfileSelectionActivity through Dagger's MembersInjector
 * contract. The instance holds one Provider per field, and injectMembers asks each Provider for a
 * value at the moment of injection. Each value goes to a static setter, in the order view-model
 * factory, AppFactory, then Android injector. The static setters write the activity's fields
 * directly, so those fields must be visible within this package, and any one setter can also be
 * called alone to set a single field.
 */
package com.oblato.vadroid.activity;

import androidx.lifecycle.ViewModelProvider;

import com.oblato.vadroid.inject.AppFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProfileSelectionActivity_MembersInjector implements MembersInjector<ProfileSelectionActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppFactory> appFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public ProfileSelectionActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppFactory> appFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appFactoryProvider = appFactoryProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<ProfileSelectionActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppFactory> appFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new ProfileSelectionActivity_MembersInjector(
        viewModelFactoryProvider,
        appFactoryProvider,
        dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ProfileSelectionActivity instance) {
    // A value is fetched from each Provider on every call, so whether instances are shared depends
    // on how each Provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppFactory(instance, appFactoryProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectViewModelFactory(ProfileSelectionActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAppFactory(ProfileSelectionActivity instance, AppFactory appFactory) {
    instance.appFactory = appFactory;
  }

  public static void injectDispatchingAndroidInjector(ProfileSelectionActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
