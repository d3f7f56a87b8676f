/*
 * Builds ScarcityIndexViewModel objects through Dagger's Factory interface from a stored
 * OmniRepository provider that is resolved only inside get().
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.OmniRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScarcityIndexViewModel_Factory implements Factory<ScarcityIndexViewModel> {
  private final Provider<OmniRepository> repositoryProvider;

  public ScarcityIndexViewModel_Factory(Provider<OmniRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScarcityIndexViewModel get() {
    // Returns a distinct view model on each call, since the factory caches nothing.
    return newInstance(repositoryProvider.get());
  }

  public static ScarcityIndexViewModel_Factory create(
      Provider<OmniRepository> repositoryProvider) {
    return new ScarcityIndexViewModel_Factory(repositoryProvider);
  }

  /**
   * A direct constructor path that bypasses the provider.
   */
  public static ScarcityIndexViewModel newInstance(OmniRepository repository) {
    return new ScarcityIndexViewModel(repository);
  }
}
