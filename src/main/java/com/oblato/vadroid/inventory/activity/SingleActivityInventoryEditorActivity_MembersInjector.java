/*
 * Injects the editor activity's fields from three providers. injectMembers first fills the two
 * fields declared on the base class, a DispatchingAndroidInjector and a ViewModelProvider.Factory,
 * then this class's own dispatchingAndroidInjector. Each provider is read with get at injection
 * time, not at construction.
 */
package com.oblato.vadroid.inventory.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SingleActivityInventoryEditorActivity_MembersInjector implements MembersInjector<SingleActivityInventoryEditorActivity> {
  /**
   * Supplies the injector for the base class's field.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the injector for this class's own field; it is separate from the base-class provider
   * even though the type is the same.
   */
  private final Provider<DispatchingAndroidInjector<Object>> activityDispatchingAndroidInjectorProvider;

  public SingleActivityInventoryEditorActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> activityDispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.activityDispatchingAndroidInjectorProvider = activityDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SingleActivityInventoryEditorActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> activityDispatchingAndroidInjectorProvider) {
    return new SingleActivityInventoryEditorActivity_MembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider, activityDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SingleActivityInventoryEditorActivity instance) {
    // Base-class fields are set before the subclass field, following the class hierarchy.
    AbstractInventoryEditorActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    AbstractInventoryEditorActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDispatchingAndroidInjector(instance, activityDispatchingAndroidInjectorProvider.get());
  }

  /**
   * Writes the public field directly and can also be called on its own to set only this field.
   */
  public static void injectDispatchingAndroidInjector(SingleActivityInventoryEditorActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
