/*
 * Supplies Routes from an HttpHelper: get() reads the helper from its provider and passes it, with
 * the stored ApiModule, to the static provideRoutes, which calls ApiModule.provideRoutes. Each
 * get() repeats both steps because nothing is kept.
 */
package com.oblato.vadroid.di;

import com.oblato.vadroid.gen.Routes;
import com.oblato.vadroid.util.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideRoutesFactory implements Factory<Routes> {
  private final ApiModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  public ApiModule_ProvideRoutesFactory(ApiModule module,
      Provider<HttpHelper> httpHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public Routes get() {
    return provideRoutes(module, httpHelperProvider.get());
  }

  public static ApiModule_ProvideRoutesFactory create(ApiModule module,
      Provider<HttpHelper> httpHelperProvider) {
    return new ApiModule_ProvideRoutesFactory(module, httpHelperProvider);
  }

  public static Routes provideRoutes(ApiModule module, HttpHelper httpHelper) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRoutes(httpHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
