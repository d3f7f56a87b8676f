/*
 * Supplies a FirebaseConfigWrapper: get() passes the AppModule held since construction to the
 * static provideFirebaseConfigWrapper, which asks the module on every call, since this class
 * caches nothing.
 */
package com.oblato.vadroid.di;

import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseConfigWrapperFactory implements Factory<FirebaseConfigWrapper> {
  private final AppModule module;

  public AppModule_ProvideFirebaseConfigWrapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseConfigWrapper get() {
    return provideFirebaseConfigWrapper(module);
  }

  public static AppModule_ProvideFirebaseConfigWrapperFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseConfigWrapperFactory(module);
  }

  public static FirebaseConfigWrapper provideFirebaseConfigWrapper(AppModule instance) {
    // A null from the module throws a NullPointerException with this message, so get() never
    // returns null.
    return Preconditions.checkNotNull(instance.provideFirebaseConfigWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
