/*
 * Supplies an LDClientWrapper by handing the AppModule stored at construction to the static
 * provideLDClientWrapper on every get(), and nothing is cached between calls.
 */
package com.oblato.vadroid.di;

import com.oblato.vadroid.util.LDClientWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLDClientWrapperFactory implements Factory<LDClientWrapper> {
  private final AppModule module;

  public AppModule_ProvideLDClientWrapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LDClientWrapper get() {
    return provideLDClientWrapper(module);
  }

  public static AppModule_ProvideLDClientWrapperFactory create(AppModule module) {
    return new AppModule_ProvideLDClientWrapperFactory(module);
  }

  public static LDClientWrapper provideLDClientWrapper(AppModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module yields null, and
    // otherwise returns the value unchanged.
    return Preconditions.checkNotNull(instance.provideLDClientWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
