/*
 * Builds InventoryRepository objects for Dagger from four providers: the application,
 * AppExecutors, the competitive set vehicles DAO and AppFactory. get() resolves all four on every
 * call and passes them to newInstance, which forwards them to the constructor, so each call
 * creates a new repository.
 */
package com.oblato.vadroid.repository;

import android.app.Application;

import com.oblato.vadroid.AppExecutors;
import com.oblato.vadroid.db.dao.competitivesets.CompetitiveSetVehiclesDao;
import com.oblato.vadroid.inject.AppFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InventoryRepository_Factory implements Factory<InventoryRepository> {
  private final Provider<Application> appProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<CompetitiveSetVehiclesDao> competitiveSetVehiclesDaoProvider;

  private final Provider<AppFactory> appFactoryProvider;

  /**
   * Only stores the providers; no dependency is requested until a repository is built.
   */
  public InventoryRepository_Factory(Provider<Application> appProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<CompetitiveSetVehiclesDao> competitiveSetVehiclesDaoProvider,
      Provider<AppFactory> appFactoryProvider) {
    this.appProvider = appProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.competitiveSetVehiclesDaoProvider = competitiveSetVehiclesDaoProvider;
    this.appFactoryProvider = appFactoryProvider;
  }

  @Override
  public InventoryRepository get() {
    // Arguments follow the constructor's order: application, executors, DAO, then AppFactory.
    return newInstance(appProvider.get(), appExecutorsProvider.get(), competitiveSetVehiclesDaoProvider.get(), appFactoryProvider.get());
  }

  public static InventoryRepository_Factory create(Provider<Application> appProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<CompetitiveSetVehiclesDao> competitiveSetVehiclesDaoProvider,
      Provider<AppFactory> appFactoryProvider) {
    return new InventoryRepository_Factory(appProvider, appExecutorsProvider, competitiveSetVehiclesDaoProvider, appFactoryProvider);
  }

  /**
   * Builds the repository directly when the four dependencies are already at hand, skipping the
   * providers.
   */
  public static InventoryRepository newInstance(Application application,
      AppExecutors appExecutors, CompetitiveSetVehiclesDao competitiveSetVehiclesDao,
      AppFactory appFactory) {
    return new InventoryRepository(application, appExecutors, competitiveSetVehiclesDao, appFactory);
  }
}
