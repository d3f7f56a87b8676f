/*
 * Builds FeedbackRepository objects for Dagger from a provider of FeedbackHttpApi, held in the
 * field feedbackApi2Provider. Each get() asks that provider for an API and passes it to
 * newInstance, which constructs a new repository every time.
 */
package com.oblato.vadroid.repository;

import com.oblato.vadroid.app.net.FeedbackHttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackRepository_Factory implements Factory<FeedbackRepository> {
  private final Provider<FeedbackHttpApi> feedbackApi2Provider;

  public FeedbackRepository_Factory(Provider<FeedbackHttpApi> feedbackApi2Provider) {
    this.feedbackApi2Provider = feedbackApi2Provider;
  }

  @Override
  public FeedbackRepository get() {
    return newInstance(feedbackApi2Provider.get());
  }

  public static FeedbackRepository_Factory create(Provider<FeedbackHttpApi> feedbackApi2Provider) {
    return new FeedbackRepository_Factory(feedbackApi2Provider);
  }

  public static FeedbackRepository newInstance(FeedbackHttpApi feedbackApi2) {
    return new FeedbackRepository(feedbackApi2);
  }
}
