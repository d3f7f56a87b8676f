/*
 * Produces InventoryViewModel objects through Dagger's Factory interface from two stored
 * providers, an InventoryRepository and a FirebaseConfigWrapper. Both are resolved only when get()
 * is called and then passed to newInstance for direct construction.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.InventoryRepository;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InventoryViewModel_Factory implements Factory<InventoryViewModel> {
  private final Provider<InventoryRepository> repoProvider;

  private final Provider<FirebaseConfigWrapper> firebaseConfigWrapperProvider;

  public InventoryViewModel_Factory(Provider<InventoryRepository> repoProvider,
      Provider<FirebaseConfigWrapper> firebaseConfigWrapperProvider) {
    this.repoProvider = repoProvider;
    this.firebaseConfigWrapperProvider = firebaseConfigWrapperProvider;
  }

  @Override
  public InventoryViewModel get() {
    // Arguments are evaluated left to right, so the repository is fetched before the config
    // wrapper. If either provider throws, no view model is created.
    return newInstance(repoProvider.get(), firebaseConfigWrapperProvider.get());
  }

  public static InventoryViewModel_Factory create(Provider<InventoryRepository> repoProvider,
      Provider<FirebaseConfigWrapper> firebaseConfigWrapperProvider) {
    return new InventoryViewModel_Factory(repoProvider, firebaseConfigWrapperProvider);
  }

  public static InventoryViewModel newInstance(InventoryRepository repo,
      FirebaseConfigWrapper firebaseConfigWrapper) {
    return new InventoryViewModel(repo, firebaseConfigWrapper);
  }
}
