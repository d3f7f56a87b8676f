/*
 * Dagger members injector that fills the viewModelFactory field of
 * FeedbackActivity.FeedbackFragment: create wraps a provider, injectMembers reads one value from
 * that provider per call, and the static injectViewModelFactory performs the plain field
 * assignment, so a caller holding a factory already can use it directly.
 */
package com.oblato.vadroid.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_FeedbackFragment_MembersInjector
    implements MembersInjector<FeedbackActivity.FeedbackFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FeedbackActivity_FeedbackFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FeedbackActivity.FeedbackFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FeedbackActivity_FeedbackFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity.FeedbackFragment instance) {
    // Whether fragments share one factory depends on the provider's scope, since it is asked again
    // for every injected instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FeedbackActivity.FeedbackFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
