/*
 * Produces AppraisalListViewModel objects through Dagger's Factory interface. It holds a Provider
 * of AppraisalRepository and resolves it only inside get().
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.AppraisalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppraisalListViewModel_Factory implements Factory<AppraisalListViewModel> {
  private final Provider<AppraisalRepository> repoProvider;

  public AppraisalListViewModel_Factory(Provider<AppraisalRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AppraisalListViewModel get() {
    // A new view model is built on every call. Whether the repository is shared between them
    // depends on how its provider is bound.
    return newInstance(repoProvider.get());
  }

  public static AppraisalListViewModel_Factory create(Provider<AppraisalRepository> repoProvider) {
    return new AppraisalListViewModel_Factory(repoProvider);
  }

  public static AppraisalListViewModel newInstance(AppraisalRepository repo) {
    return new AppraisalListViewModel(repo);
  }
}
