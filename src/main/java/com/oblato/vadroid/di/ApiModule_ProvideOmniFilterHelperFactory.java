/*
 * Supplies OmniFilterHelper with no inputs beyond the stored ApiModule: get() calls the static
 * provideOmniFilterHelper, which asks ApiModule.provideOmniFilterHelper on every call since
 * nothing is cached.
 */
package com.oblato.vadroid.di;

import com.oblato.vadroid.util.OmniFilterHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideOmniFilterHelperFactory implements Factory<OmniFilterHelper> {
  private final ApiModule module;

  public ApiModule_ProvideOmniFilterHelperFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OmniFilterHelper get() {
    return provideOmniFilterHelper(module);
  }

  public static ApiModule_ProvideOmniFilterHelperFactory create(ApiModule module) {
    return new ApiModule_ProvideOmniFilterHelperFactory(module);
  }

  public static OmniFilterHelper provideOmniFilterHelper(ApiModule module) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideOmniFilterHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
