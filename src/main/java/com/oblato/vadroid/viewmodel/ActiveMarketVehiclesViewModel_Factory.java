/*
 * Builds ActiveMarketVehiclesViewModel objects through Dagger's Factory interface, and waits until
 * get() runs to look up the AppraisalRepository.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.AppraisalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveMarketVehiclesViewModel_Factory implements Factory<ActiveMarketVehiclesViewModel> {
  private final Provider<AppraisalRepository> repositoryProvider;

  public ActiveMarketVehiclesViewModel_Factory(Provider<AppraisalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ActiveMarketVehiclesViewModel get() {
    // Each call resolves the provider again and returns a new view model, so two calls give two
    // distinct instances.
    return newInstance(repositoryProvider.get());
  }

  public static ActiveMarketVehiclesViewModel_Factory create(
      Provider<AppraisalRepository> repositoryProvider) {
    return new ActiveMarketVehiclesViewModel_Factory(repositoryProvider);
  }

  /**
   * A static path that skips providers, for callers that already hold a repository.
   */
  public static ActiveMarketVehiclesViewModel newInstance(AppraisalRepository repository) {
    return new ActiveMarketVehiclesViewModel(repository);
  }
}
