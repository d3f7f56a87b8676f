/*
 * Injects AppraisalListActivity's DispatchingAndroidInjector. injectMembers fetches a value from
 * the stored provider on every call and hands it to the static setter. Callers that already hold
 * an injector can call that setter directly.
 */
package com.oblato.vadroid.appraisal.activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets AppraisalListActivity's one injected field by direct
 * assignment, so that field must not be private.
 */
public final class AppraisalListActivity_MembersInjector implements MembersInjector<AppraisalListActivity> {
  /**
   * The provider is stored rather than resolved here, so each activity receives whatever the
   * provider returns at the moment injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public AppraisalListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<AppraisalListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new AppraisalListActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AppraisalListActivity instance) {
    // A second call on the same activity overwrites the field with a fresh provider result.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(AppraisalListActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
