/*
 * Builds ProfileSwitchViewModel objects through Dagger's Factory interface from an OmniRepository
 * provider and a SessionRepository provider. Both are stored at construction, resolved only inside
 * get(), and then handed to newInstance for direct construction.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.OmniRepository;
import com.oblato.vadroid.repository.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSwitchViewModel_Factory implements Factory<ProfileSwitchViewModel> {
  private final Provider<OmniRepository> omniRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  public ProfileSwitchViewModel_Factory(Provider<OmniRepository> omniRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.omniRepositoryProvider = omniRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public ProfileSwitchViewModel get() {
    // Resolves the Omni repository first and then the session repository, following argument
    // order. Each call returns a new view model, and any provider exception passes to the caller.
    return newInstance(omniRepositoryProvider.get(), sessionRepositoryProvider.get());
  }

  public static ProfileSwitchViewModel_Factory create(
      Provider<OmniRepository> omniRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new ProfileSwitchViewModel_Factory(omniRepositoryProvider, sessionRepositoryProvider);
  }

  public static ProfileSwitchViewModel newInstance(OmniRepository omniRepository,
      SessionRepository sessionRepository) {
    return new ProfileSwitchViewModel(omniRepository, sessionRepository);
  }
}
