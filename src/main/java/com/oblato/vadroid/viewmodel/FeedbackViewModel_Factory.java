/*
 * Creates FeedbackViewModel objects through Dagger's Factory interface by combining the Android
 * Application with a FeedbackRepository. Both come from providers that are stored at construction
 * and resolved only inside get().
 */
package com.oblato.vadroid.viewmodel;

import android.app.Application;

import com.oblato.vadroid.repository.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public FeedbackViewModel_Factory(Provider<Application> appProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.appProvider = appProvider;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // The Application provider is resolved before the repository provider, matching the
    // constructor's parameter order. Each call builds a new view model.
    return newInstance(appProvider.get(), feedbackRepositoryProvider.get());
  }

  public static FeedbackViewModel_Factory create(Provider<Application> appProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new FeedbackViewModel_Factory(appProvider, feedbackRepositoryProvider);
  }

  public static FeedbackViewModel newInstance(Application app,
      FeedbackRepository feedbackRepository) {
    return new FeedbackViewModel(app, feedbackRepository);
  }
}
