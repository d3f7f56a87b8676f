/*
 * Produces ManheimExpressGfbStatusViewModel objects through Dagger's Factory interface. It keeps a
 * ManheimExpressRepository provider and resolves it each time get() is called.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.ManheimExpressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManheimExpressGfbStatusViewModel_Factory implements Factory<ManheimExpressGfbStatusViewModel> {
  private final Provider<ManheimExpressRepository> repositoryProvider;

  public ManheimExpressGfbStatusViewModel_Factory(
      Provider<ManheimExpressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ManheimExpressGfbStatusViewModel get() {
    // Creates a separate view model per call, and the factory holds no instance of its own.
    return newInstance(repositoryProvider.get());
  }

  public static ManheimExpressGfbStatusViewModel_Factory create(
      Provider<ManheimExpressRepository> repositoryProvider) {
    return new ManheimExpressGfbStatusViewModel_Factory(repositoryProvider);
  }

  /**
   * A direct construction path that takes the repository itself instead of its provider.
   */
  public static ManheimExpressGfbStatusViewModel newInstance(ManheimExpressRepository repository) {
    return new ManheimExpressGfbStatusViewModel(repository);
  }
}
