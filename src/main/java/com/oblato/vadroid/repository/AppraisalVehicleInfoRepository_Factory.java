/*
 * Builds AppraisalVehicleInfoRepository objects for Dagger. get() takes an AppraisalHttpApi2 from
 * the stored provider and passes it to newInstance, which calls the constructor. Nothing is
 * cached, so each get() returns a new repository, and the API is requested only at that point.
 */
package com.oblato.vadroid.repository;

import com.oblato.vadroid.appraisal.net.AppraisalHttpApi2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppraisalVehicleInfoRepository_Factory implements Factory<AppraisalVehicleInfoRepository> {
  private final Provider<AppraisalHttpApi2> appraisalApiProvider;

  public AppraisalVehicleInfoRepository_Factory(
      Provider<AppraisalHttpApi2> appraisalApiProvider) {
    this.appraisalApiProvider = appraisalApiProvider;
  }

  @Override
  public AppraisalVehicleInfoRepository get() {
    return newInstance(appraisalApiProvider.get());
  }

  public static AppraisalVehicleInfoRepository_Factory create(
      Provider<AppraisalHttpApi2> appraisalApiProvider) {
    return new AppraisalVehicleInfoRepository_Factory(appraisalApiProvider);
  }

  public static AppraisalVehicleInfoRepository newInstance(AppraisalHttpApi2 appraisalApi) {
    return new AppraisalVehicleInfoRepository(appraisalApi);
  }
}
