/*
 * Builds AdminViewModel objects through Dagger's Factory interface. The constructor and create()
 * only store six providers. get() resolves all six and passes the values to newInstance, which
 * calls the AdminViewModel constructor, so dependencies are fetched on every get() and not once
 * when the factory is built.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.repository.AdminRepository;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.LDClientWrapper;
import com.oblato.vadroid.util.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminViewModel_Factory implements Factory<AdminViewModel> {
  /**
   * These fields are final and set once in the constructor. A null provider is not checked here
   * and would only show up as a NullPointerException inside get().
   */
  private final Provider<AdminRepository> adminRepositoryProvider;

  private final Provider<LDClientWrapper> ldClientWrapperProvider;

  private final Provider<SessionApi> sessionApiProvider;

  private final Provider<Permission> permissionProvider;

  private final Provider<AppSettings> settingsProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public AdminViewModel_Factory(Provider<AdminRepository> adminRepositoryProvider,
      Provider<LDClientWrapper> ldClientWrapperProvider, Provider<SessionApi> sessionApiProvider,
      Provider<Permission> permissionProvider, Provider<AppSettings> settingsProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.adminRepositoryProvider = adminRepositoryProvider;
    this.ldClientWrapperProvider = ldClientWrapperProvider;
    this.sessionApiProvider = sessionApiProvider;
    this.permissionProvider = permissionProvider;
    this.settingsProvider = settingsProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AdminViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in declaration order,
    // from the admin repository to the resource provider. An exception from one stops the rest,
    // and no view model is built.
    return newInstance(adminRepositoryProvider.get(), ldClientWrapperProvider.get(), sessionApiProvider.get(), permissionProvider.get(), settingsProvider.get(), resourceProvider.get());
  }

  /**
   * A static entry that matches the constructor, with the same six parameters in the same order.
   */
  public static AdminViewModel_Factory create(Provider<AdminRepository> adminRepositoryProvider,
      Provider<LDClientWrapper> ldClientWrapperProvider, Provider<SessionApi> sessionApiProvider,
      Provider<Permission> permissionProvider, Provider<AppSettings> settingsProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new AdminViewModel_Factory(adminRepositoryProvider, ldClientWrapperProvider, sessionApiProvider, permissionProvider, settingsProvider, resourceProvider);
  }

  public static AdminViewModel newInstance(AdminRepository adminRepository,
      LDClientWrapper ldClientWrapper, SessionApi sessionApi, Permission permission,
      AppSettings settings, ResourceProvider resourceProvider) {
    return new AdminViewModel(adminRepository, ldClientWrapper, sessionApi, permission, settings, resourceProvider);
  }
}
