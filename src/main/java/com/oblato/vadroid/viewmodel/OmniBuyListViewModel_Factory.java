/*
 * Builds OmniBuyListViewModel objects through Dagger's Factory interface. It holds an
 * OmniRepository provider that is resolved only inside get().
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.OmniRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OmniBuyListViewModel_Factory implements Factory<OmniBuyListViewModel> {
  private final Provider<OmniRepository> omniRepositoryProvider;

  public OmniBuyListViewModel_Factory(Provider<OmniRepository> omniRepositoryProvider) {
    this.omniRepositoryProvider = omniRepositoryProvider;
  }

  @Override
  public OmniBuyListViewModel get() {
    // Each call builds a new view model. Whether the repository is shared depends on how the
    // provider is bound.
    return newInstance(omniRepositoryProvider.get());
  }

  public static OmniBuyListViewModel_Factory create(
      Provider<OmniRepository> omniRepositoryProvider) {
    return new OmniBuyListViewModel_Factory(omniRepositoryProvider);
  }

  public static OmniBuyListViewModel newInstance(OmniRepository omniRepository) {
    return new OmniBuyListViewModel(omniRepository);
  }
}
