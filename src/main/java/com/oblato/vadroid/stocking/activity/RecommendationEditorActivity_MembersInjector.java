/*
 * Dagger members injector for RecommendationEditorActivity. It holds two providers, and each
 * injectMembers call pulls one value from each and writes it into the activity's fields. The
 * static inject methods do the field writes themselves, so a caller that already has the values
 * can use them directly.
 */
package com.oblato.vadroid.stocking.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RecommendationEditorActivity_MembersInjector implements MembersInjector<RecommendationEditorActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecommendationEditorActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecommendationEditorActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RecommendationEditorActivity_MembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Values are fetched from the providers on every call and nothing is cached here, so whether
   * activities share an instance depends only on how each provider is scoped.
   */
  @Override
  public void injectMembers(RecommendationEditorActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package.
   */
  public static void injectDispatchingAndroidInjector(RecommendationEditorActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  /**
   * Same direct assignment as above, for the factory the activity uses to build its view models.
   */
  public static void injectViewModelFactory(RecommendationEditorActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
