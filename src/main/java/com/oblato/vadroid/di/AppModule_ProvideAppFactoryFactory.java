package com.oblato.vadroid.di;

import com.oblato.vadroid.inject.AppFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AppFactory from the stored AppModule alone: get() calls the static provideAppFactory,
 * which asks AppModule.provideAppFactory each time because nothing is cached.
 */
public final class AppModule_ProvideAppFactoryFactory implements Factory<AppFactory> {
  private final AppModule module;

  public AppModule_ProvideAppFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppFactory get() {
    return provideAppFactory(module);
  }

  public static AppModule_ProvideAppFactoryFactory create(AppModule module) {
    return new AppModule_ProvideAppFactoryFactory(module);
  }

  public static AppFactory provideAppFactory(AppModule module) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAppFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
