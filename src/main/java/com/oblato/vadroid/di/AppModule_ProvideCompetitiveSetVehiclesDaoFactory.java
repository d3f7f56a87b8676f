package com.oblato.vadroid.di;

import com.oblato.vadroid.db.AppDatabase;
import com.oblato.vadroid.db.dao.competitivesets.CompetitiveSetVehiclesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CompetitiveSetVehiclesDao: get() takes an AppDatabase from its provider and passes it,
 * with the stored AppModule, to the static provideCompetitiveSetVehiclesDao, which calls the
 * module method of the same name. Nothing is cached, so each get() repeats both the database
 * lookup and the module call.
 */
public final class AppModule_ProvideCompetitiveSetVehiclesDaoFactory implements Factory<CompetitiveSetVehiclesDao> {
  private final AppModule module;

  private final Provider<AppDatabase> dbProvider;

  public AppModule_ProvideCompetitiveSetVehiclesDaoFactory(AppModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CompetitiveSetVehiclesDao get() {
    return provideCompetitiveSetVehiclesDao(module, dbProvider.get());
  }

  public static AppModule_ProvideCompetitiveSetVehiclesDaoFactory create(AppModule module,
      Provider<AppDatabase> dbProvider) {
    return new AppModule_ProvideCompetitiveSetVehiclesDaoFactory(module, dbProvider);
  }

  public static CompetitiveSetVehiclesDao provideCompetitiveSetVehiclesDao(AppModule module,
      AppDatabase db) {
    // A null DAO from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideCompetitiveSetVehiclesDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
