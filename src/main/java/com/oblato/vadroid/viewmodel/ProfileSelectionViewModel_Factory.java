/*
 * Creates ProfileSelectionViewModel objects through Dagger's Factory interface from two stored
 * providers, an EntityRepository and an OmniRepository. Both are resolved only when get() runs and
 * then passed to newInstance, which calls the constructor directly.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.EntityRepository;
import com.oblato.vadroid.repository.OmniRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSelectionViewModel_Factory implements Factory<ProfileSelectionViewModel> {
  private final Provider<EntityRepository> entityRepositoryProvider;

  private final Provider<OmniRepository> omniRepositoryProvider;

  public ProfileSelectionViewModel_Factory(Provider<EntityRepository> entityRepositoryProvider,
      Provider<OmniRepository> omniRepositoryProvider) {
    this.entityRepositoryProvider = entityRepositoryProvider;
    this.omniRepositoryProvider = omniRepositoryProvider;
  }

  @Override
  public ProfileSelectionViewModel get() {
    // The entity repository is fetched before the Omni repository because Java evaluates arguments
    // left to right. If either one fails, no view model is built.
    return newInstance(entityRepositoryProvider.get(), omniRepositoryProvider.get());
  }

  public static ProfileSelectionViewModel_Factory create(
      Provider<EntityRepository> entityRepositoryProvider,
      Provider<OmniRepository> omniRepositoryProvider) {
    return new ProfileSelectionViewModel_Factory(entityRepositoryProvider, omniRepositoryProvider);
  }

  public static ProfileSelectionViewModel newInstance(EntityRepository entityRepository,
      OmniRepository omniRepository) {
    return new ProfileSelectionViewModel(entityRepository, omniRepository);
  }
}
