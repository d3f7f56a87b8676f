/*
 * Builds CompetitiveSetViewModel objects through Dagger's Factory interface. It is backed by a
 * Provider of InventoryRepository that is resolved only when get() is called.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.InventoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompetitiveSetViewModel_Factory implements Factory<CompetitiveSetViewModel> {
  private final Provider<InventoryRepository> repositoryProvider;

  public CompetitiveSetViewModel_Factory(Provider<InventoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompetitiveSetViewModel get() {
    // Builds a new view model per call. An exception from the provider passes to the caller
    // unchanged.
    return newInstance(repositoryProvider.get());
  }

  public static CompetitiveSetViewModel_Factory create(
      Provider<InventoryRepository> repositoryProvider) {
    return new CompetitiveSetViewModel_Factory(repositoryProvider);
  }

  /**
   * A direct constructor path for callers that already hold the repository.
   */
  public static CompetitiveSetViewModel newInstance(InventoryRepository repository) {
    return new CompetitiveSetViewModel(repository);
  }
}
