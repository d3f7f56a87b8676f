/*
 * Produces OmniVehicleListViewModel objects through Dagger's Factory interface from a stored
 * OmniRepository provider that is resolved lazily in get().
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.OmniRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OmniVehicleListViewModel_Factory implements Factory<OmniVehicleListViewModel> {
  private final Provider<OmniRepository> omniRepositoryProvider;

  public OmniVehicleListViewModel_Factory(Provider<OmniRepository> omniRepositoryProvider) {
    this.omniRepositoryProvider = omniRepositoryProvider;
  }

  @Override
  public OmniVehicleListViewModel get() {
    // No instance is kept here. Each call resolves the provider again and returns a distinct view
    // model.
    return newInstance(omniRepositoryProvider.get());
  }

  public static OmniVehicleListViewModel_Factory create(
      Provider<OmniRepository> omniRepositoryProvider) {
    return new OmniVehicleListViewModel_Factory(omniRepositoryProvider);
  }

  /**
   * Skips the provider for callers that already hold a repository.
   */
  public static OmniVehicleListViewModel newInstance(OmniRepository omniRepository) {
    return new OmniVehicleListViewModel(omniRepository);
  }
}
