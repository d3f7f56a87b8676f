/*
 * Builds AdminRepository objects for Dagger from a provider of AdminHttpApi. get() asks the
 * provider for an API on each call and passes it to newInstance, so every call yields a new
 * repository. create and the constructor only store the provider.
 */
package com.oblato.vadroid.repository;

import com.oblato.vadroid.app.admin.AdminHttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminRepository_Factory implements Factory<AdminRepository> {
  private final Provider<AdminHttpApi> adminHttpApiProvider;

  public AdminRepository_Factory(Provider<AdminHttpApi> adminHttpApiProvider) {
    this.adminHttpApiProvider = adminHttpApiProvider;
  }

  @Override
  public AdminRepository get() {
    return newInstance(adminHttpApiProvider.get());
  }

  public static AdminRepository_Factory create(Provider<AdminHttpApi> adminHttpApiProvider) {
    return new AdminRepository_Factory(adminHttpApiProvider);
  }

  public static AdminRepository newInstance(AdminHttpApi adminHttpApi) {
    return new AdminRepository(adminHttpApi);
  }
}
