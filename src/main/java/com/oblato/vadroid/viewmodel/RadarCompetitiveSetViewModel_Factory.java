/*
 * Creates RadarCompetitiveSetViewModel objects through Dagger's Factory interface. It holds an
 * AppraisalRepository provider that is resolved only when get() runs.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.AppraisalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarCompetitiveSetViewModel_Factory implements Factory<RadarCompetitiveSetViewModel> {
  private final Provider<AppraisalRepository> repositoryProvider;

  public RadarCompetitiveSetViewModel_Factory(Provider<AppraisalRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RadarCompetitiveSetViewModel get() {
    // Every call builds a new view model. An exception from the provider passes to the caller
    // unchanged.
    return newInstance(repositoryProvider.get());
  }

  public static RadarCompetitiveSetViewModel_Factory create(
      Provider<AppraisalRepository> repositoryProvider) {
    return new RadarCompetitiveSetViewModel_Factory(repositoryProvider);
  }

  /**
   * Works without providers when the repository is already available.
   */
  public static RadarCompetitiveSetViewModel newInstance(AppraisalRepository repository) {
    return new RadarCompetitiveSetViewModel(repository);
  }
}
