/*
 * Dagger factory that builds SendToAuctionViewModel instances. It keeps one provider for each
 * constructor dependency, and each get() pulls an InventoryRepository and an AnalyticsHelper from
 * them and passes both to newInstance. create() wraps two providers into a factory, while
 * newInstance() serves callers that already hold the dependencies.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.InventoryRepository;
import com.oblato.vadroid.util.analytics.AnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendToAuctionViewModel_Factory implements Factory<SendToAuctionViewModel> {
  private final Provider<InventoryRepository> repositoryProvider;
  private final Provider<AnalyticsHelper> analyticsProvider;

  public SendToAuctionViewModel_Factory(Provider<InventoryRepository> repositoryProvider,
      Provider<AnalyticsHelper> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SendToAuctionViewModel get() {
    // Both providers are resolved on every call, so each get() returns a new view model whose
    // dependencies follow whatever scoping the providers apply.
    return newInstance(repositoryProvider.get(), analyticsProvider.get());
  }

  public static SendToAuctionViewModel_Factory create(
      Provider<InventoryRepository> repositoryProvider,
      Provider<AnalyticsHelper> analyticsProvider) {
    return new SendToAuctionViewModel_Factory(repositoryProvider, analyticsProvider);
  }

  public static SendToAuctionViewModel newInstance(InventoryRepository repository,
      AnalyticsHelper analytics) {
    return new SendToAuctionViewModel(repository, analytics);
  }
}
