package com.oblato.vadroid.di;

import com.oblato.vadroid.enrollment.Enrollment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Enrollment from the stored AppModule only: get() calls the static provideEnrollment,
 * which invokes AppModule.provideEnrollment on every call since nothing is cached.
 */
public final class AppModule_ProvideEnrollmentFactory implements Factory<Enrollment> {
  private final AppModule module;

  public AppModule_ProvideEnrollmentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Enrollment get() {
    return provideEnrollment(module);
  }

  public static AppModule_ProvideEnrollmentFactory create(AppModule module) {
    return new AppModule_ProvideEnrollmentFactory(module);
  }

  public static Enrollment provideEnrollment(AppModule module) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideEnrollment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
