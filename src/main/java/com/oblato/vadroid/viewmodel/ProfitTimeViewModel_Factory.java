/*
 * Produces ProfitTimeViewModel objects through Dagger's Factory interface, and waits until get()
 * is called to look up the ProfitTimeRepository.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.ProfitTimeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfitTimeViewModel_Factory implements Factory<ProfitTimeViewModel> {
  private final Provider<ProfitTimeRepository> repositoryProvider;

  public ProfitTimeViewModel_Factory(Provider<ProfitTimeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfitTimeViewModel get() {
    // Each call builds a separate view model, and this factory keeps no reference to what it
    // returns.
    return newInstance(repositoryProvider.get());
  }

  public static ProfitTimeViewModel_Factory create(
      Provider<ProfitTimeRepository> repositoryProvider) {
    return new ProfitTimeViewModel_Factory(repositoryProvider);
  }

  /**
   * A direct path for callers that already hold a repository.
   */
  public static ProfitTimeViewModel newInstance(ProfitTimeRepository repository) {
    return new ProfitTimeViewModel(repository);
  }
}
