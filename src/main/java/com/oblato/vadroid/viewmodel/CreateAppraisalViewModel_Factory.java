/*
 * Produces CreateAppraisalViewModel objects through Dagger's Factory interface. Its
 * KbbIcoRepository provider is resolved only when get() is called.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.kbbico.KbbIcoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAppraisalViewModel_Factory implements Factory<CreateAppraisalViewModel> {
  private final Provider<KbbIcoRepository> repositoryProvider;

  public CreateAppraisalViewModel_Factory(Provider<KbbIcoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateAppraisalViewModel get() {
    // Each call resolves the provider and builds a new view model, and this factory keeps none of
    // them.
    return newInstance(repositoryProvider.get());
  }

  public static CreateAppraisalViewModel_Factory create(
      Provider<KbbIcoRepository> repositoryProvider) {
    return new CreateAppraisalViewModel_Factory(repositoryProvider);
  }

  public static CreateAppraisalViewModel newInstance(KbbIcoRepository repository) {
    return new CreateAppraisalViewModel(repository);
  }
}
