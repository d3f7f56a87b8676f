/*
 * Builds the concierge repository for Dagger from five providers: the application, AppFactory, the
 * concierge API, Enrollment and LDClientWrapper. The constructor and create only keep the
 * providers. get() resolves each one on every call and passes the values to newInstance, which
 * forwards them to the repository constructor, so each call returns a new repository.
 */
package com.oblato.vadroid.repository;

import android.app.Application;

import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.manex.concierge.ManheimConciergeApi;
import com.oblato.vadroid.util.LDClientWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManheimConciergeRepository_Factory implements Factory<ManheimConciergeRepository> {
  private final Provider<Application> appProvider;

  private final Provider<AppFactory> appFactoryProvider;

  private final Provider<ManheimConciergeApi> manheimConciergeApiProvider;

  private final Provider<Enrollment> enrollmentProvider;

  private final Provider<LDClientWrapper> ldClientWrapperProvider;

  /**
   * Nothing is requested from the providers here, so each dependency is obtained only when a
   * repository is built.
   */
  public ManheimConciergeRepository_Factory(Provider<Application> appProvider,
      Provider<AppFactory> appFactoryProvider,
      Provider<ManheimConciergeApi> manheimConciergeApiProvider,
      Provider<Enrollment> enrollmentProvider, Provider<LDClientWrapper> ldClientWrapperProvider) {
    this.appProvider = appProvider;
    this.appFactoryProvider = appFactoryProvider;
    this.manheimConciergeApiProvider = manheimConciergeApiProvider;
    this.enrollmentProvider = enrollmentProvider;
    this.ldClientWrapperProvider = ldClientWrapperProvider;
  }

  @Override
  public ManheimConciergeRepository get() {
    // Values are taken in the constructor's order: application, AppFactory, concierge API,
    // Enrollment, then LDClientWrapper.
    return newInstance(appProvider.get(), appFactoryProvider.get(), manheimConciergeApiProvider.get(), enrollmentProvider.get(), ldClientWrapperProvider.get());
  }

  public static ManheimConciergeRepository_Factory create(Provider<Application> appProvider,
      Provider<AppFactory> appFactoryProvider,
      Provider<ManheimConciergeApi> manheimConciergeApiProvider,
      Provider<Enrollment> enrollmentProvider, Provider<LDClientWrapper> ldClientWrapperProvider) {
    return new ManheimConciergeRepository_Factory(appProvider, appFactoryProvider, manheimConciergeApiProvider, enrollmentProvider, ldClientWrapperProvider);
  }

  /**
   * Lets code that already holds the five dependencies build the repository without going through
   * providers.
   */
  public static ManheimConciergeRepository newInstance(Application app, AppFactory appFactory,
      ManheimConciergeApi manheimConciergeApi, Enrollment enrollment,
      LDClientWrapper ldClientWrapper) {
    return new ManheimConciergeRepository(app, appFactory, manheimConciergeApi, enrollment, ldClientWrapper);
  }
}
