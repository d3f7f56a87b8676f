/*
 * Creates AppraisalVehicleInfoViewModel objects through Dagger's Factory interface. The stored
 * Provider of AppraisalVehicleInfoRepository is resolved each time get() runs, and the result goes
 * to newInstance, which calls the view model constructor.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.repository.AppraisalVehicleInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppraisalVehicleInfoViewModel_Factory implements Factory<AppraisalVehicleInfoViewModel> {
  private final Provider<AppraisalVehicleInfoRepository> appraisalVehicleInfoRepoProvider;

  public AppraisalVehicleInfoViewModel_Factory(
      Provider<AppraisalVehicleInfoRepository> appraisalVehicleInfoRepoProvider) {
    this.appraisalVehicleInfoRepoProvider = appraisalVehicleInfoRepoProvider;
  }

  @Override
  public AppraisalVehicleInfoViewModel get() {
    // Nothing is cached here, so every call returns a distinct view model instance.
    return newInstance(appraisalVehicleInfoRepoProvider.get());
  }

  public static AppraisalVehicleInfoViewModel_Factory create(
      Provider<AppraisalVehicleInfoRepository> appraisalVehicleInfoRepoProvider) {
    return new AppraisalVehicleInfoViewModel_Factory(appraisalVehicleInfoRepoProvider);
  }

  /**
   * Works without any provider when a repository is already in hand.
   */
  public static AppraisalVehicleInfoViewModel newInstance(
      AppraisalVehicleInfoRepository appraisalVehicleInfoRepo) {
    return new AppraisalVehicleInfoViewModel(appraisalVehicleInfoRepo);
  }
}
