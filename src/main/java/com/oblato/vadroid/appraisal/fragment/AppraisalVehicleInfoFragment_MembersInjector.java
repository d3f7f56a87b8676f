/*
 * Supplies AppraisalVehicleInfoFragment with its view-model factory. create wraps a provider, and
 * injectMembers obtains a factory from it for each call. The static injectViewModelFactory writes
 * straight into the fragment's viewModelFactory field, which therefore has to be accessible from
 * this package.
 */
package com.oblato.vadroid.appraisal.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppraisalVehicleInfoFragment_MembersInjector implements MembersInjector<AppraisalVehicleInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppraisalVehicleInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppraisalVehicleInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppraisalVehicleInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppraisalVehicleInfoFragment instance) {
    // The provider is queried once per injected fragment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AppraisalVehicleInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
