/*
 * Builds EntityRepository objects for Dagger from providers of the application and an EntityApi.
 * get() asks both providers each time, application first, and passes the results to newInstance,
 * so every call yields a new repository. create and the constructor just store the two providers.
 */
package com.oblato.vadroid.repository;

import android.app.Application;

import com.oblato.vadroid.entities.net.EntityApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntityRepository_Factory implements Factory<EntityRepository> {
  private final Provider<Application> appProvider;

  private final Provider<EntityApi> entityApiProvider;

  public EntityRepository_Factory(Provider<Application> appProvider,
      Provider<EntityApi> entityApiProvider) {
    this.appProvider = appProvider;
    this.entityApiProvider = entityApiProvider;
  }

  @Override
  public EntityRepository get() {
    return newInstance(appProvider.get(), entityApiProvider.get());
  }

  public static EntityRepository_Factory create(Provider<Application> appProvider,
      Provider<EntityApi> entityApiProvider) {
    return new EntityRepository_Factory(appProvider, entityApiProvider);
  }

  public static EntityRepository newInstance(Application app, EntityApi entityApi) {
    return new EntityRepository(app, entityApi);
  }
}
