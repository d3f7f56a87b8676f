/*
 * Fills the three injected fields of a `VaDroid` instance from Dagger providers. `injectMembers`
 * takes one value from each provider, in the order executors, database, activity injector, and
 * hands each to a static setter that assigns the field directly. The setters are public and
 * static, so one field can also be set on its own without building the injector. The class keeps
 * no state beyond the three providers passed to `create` or the constructor.
 */
package com.oblato.vadroid;

import com.oblato.vadroid.db.AppDatabase;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VaDroid_MembersInjector implements MembersInjector<VaDroid> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<DispatchingAndroidInjector<Object>> dispatchingActivityInjectorProvider;

  public VaDroid_MembersInjector(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingActivityInjectorProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.dispatchingActivityInjectorProvider = dispatchingActivityInjectorProvider;
  }

  public static MembersInjector<VaDroid> create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingActivityInjectorProvider) {
    return new VaDroid_MembersInjector(
        appExecutorsProvider, appDatabaseProvider, dispatchingActivityInjectorProvider);
  }

  @Override
  public void injectMembers(VaDroid instance) {
    // `get()` is called once per `injectMembers` call. Whether repeated calls return the same
    // object depends on how the provider's binding is scoped.
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
    injectDispatchingActivityInjector(instance, dispatchingActivityInjectorProvider.get());
  }

  public static void injectAppExecutors(VaDroid instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectAppDatabase(VaDroid instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }

  public static void injectDispatchingActivityInjector(
      VaDroid instance, DispatchingAndroidInjector<Object> dispatchingActivityInjector) {
    instance.dispatchingActivityInjector = dispatchingActivityInjector;
  }
}
