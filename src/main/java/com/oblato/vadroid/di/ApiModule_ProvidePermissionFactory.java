/*
 * Supplies Permission: get() pulls a SessionApi from its provider and hands it with the stored
 * ApiModule to the static providePermission, which calls ApiModule.providePermission. No result is
 * cached, so every get() repeats the provider lookup and the module call.
 */
package com.oblato.vadroid.di;

import com.oblato.vadroid.enrollment.Permission;
import com.oblato.vadroid.session.net.SessionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidePermissionFactory implements Factory<Permission> {
  private final ApiModule module;

  private final Provider<SessionApi> sessionApiProvider;

  public ApiModule_ProvidePermissionFactory(ApiModule module,
      Provider<SessionApi> sessionApiProvider) {
    this.module = module;
    this.sessionApiProvider = sessionApiProvider;
  }

  @Override
  public Permission get() {
    return providePermission(module, sessionApiProvider.get());
  }

  public static ApiModule_ProvidePermissionFactory create(ApiModule module,
      Provider<SessionApi> sessionApiProvider) {
    return new ApiModule_ProvidePermissionFactory(module, sessionApiProvider);
  }

  public static Permission providePermission(ApiModule module, SessionApi sessionApi) {
    // Null from the module is rejected here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providePermission(sessionApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
