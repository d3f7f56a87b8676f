/*
 * Builds AppraisalRepository objects for Dagger from five providers: the application,
 * AppExecutors, the competitive set vehicles DAO, AppFactory and LDClientWrapper. Nothing is
 * resolved when the factory is made. get() calls each provider in turn and hands the results to
 * newInstance, which passes them straight to the constructor. Every get() therefore creates a new
 * repository.
 */
package com.oblato.vadroid.repository;

import android.app.Application;

import com.oblato.vadroid.AppExecutors;
import com.oblato.vadroid.db.dao.competitivesets.CompetitiveSetVehiclesDao;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.util.LDClientWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppraisalRepository_Factory implements Factory<AppraisalRepository> {
  private final Provider<Application> appProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<CompetitiveSetVehiclesDao> competitiveSetVehiclesDaoProvider;

  private final Provider<AppFactory> appFactoryProvider;

  private final Provider<LDClientWrapper> ldClientWrapperProvider;

  /**
   * Storing providers instead of values defers each dependency until a repository is actually
   * requested.
   */
  public AppraisalRepository_Factory(Provider<Application> appProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<CompetitiveSetVehiclesDao> competitiveSetVehiclesDaoProvider,
      Provider<AppFactory> appFactoryProvider, Provider<LDClientWrapper> ldClientWrapperProvider) {
    this.appProvider = appProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.competitiveSetVehiclesDaoProvider = competitiveSetVehiclesDaoProvider;
    this.appFactoryProvider = appFactoryProvider;
    this.ldClientWrapperProvider = ldClientWrapperProvider;
  }

  @Override
  public AppraisalRepository get() {
    // Each provider is asked in the order of the constructor's parameters: app, executors, DAO,
    // AppFactory, then LDClientWrapper.
    return newInstance(appProvider.get(), appExecutorsProvider.get(), competitiveSetVehiclesDaoProvider.get(), appFactoryProvider.get(), ldClientWrapperProvider.get());
  }

  public static AppraisalRepository_Factory create(Provider<Application> appProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<CompetitiveSetVehiclesDao> competitiveSetVehiclesDaoProvider,
      Provider<AppFactory> appFactoryProvider, Provider<LDClientWrapper> ldClientWrapperProvider) {
    return new AppraisalRepository_Factory(appProvider, appExecutorsProvider, competitiveSetVehiclesDaoProvider, appFactoryProvider, ldClientWrapperProvider);
  }

  /**
   * Lets a caller that already holds all five dependencies build the repository without any
   * providers.
   */
  public static AppraisalRepository newInstance(Application app, AppExecutors appExecutors,
      CompetitiveSetVehiclesDao competitiveSetVehiclesDao, AppFactory appFactory,
      LDClientWrapper ldClientWrapper) {
    return new AppraisalRepository(app, appExecutors, competitiveSetVehiclesDao, appFactory, ldClientWrapper);
  }
}
