/*
 * Dagger members injector for FeedbackActivity that sets its dispatchingAndroidInjector field:
 * create wraps the provider, injectMembers fetches one injector from it for each activity
 * instance, and the static injectDispatchingAndroidInjector does the actual assignment, which also
 * serves callers that already hold an injector.
 */
package com.oblato.vadroid.activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public FeedbackActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new FeedbackActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(FeedbackActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    // Direct field write, so the field on FeedbackActivity must stay non-private and visible
    // within this package.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
