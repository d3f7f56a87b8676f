/*
 * Builds ManheimConciergeViewModel objects through Dagger's Factory interface. The constructor or
 * create() stores four providers: repository, analytics helper, logger and resource provider.
 * These are resolved only when get() runs, and the values pass through newInstance straight into
 * the view model constructor, so each get() call builds a new instance.
 */
package com.oblato.vadroid.viewmodel;

import com.oblato.vadroid.manex.concierge.ManheimConciergeLogger;
import com.oblato.vadroid.repository.ManheimConciergeRepository;
import com.oblato.vadroid.util.ResourceProvider;
import com.oblato.vadroid.util.analytics.AnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManheimConciergeViewModel_Factory implements Factory<ManheimConciergeViewModel> {
  /**
   * These provider fields are final and assigned once. None is checked for null here, so a null
   * provider fails only when get() dereferences it.
   */
  private final Provider<ManheimConciergeRepository> repositoryProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  private final Provider<ManheimConciergeLogger> loggerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ManheimConciergeViewModel_Factory(Provider<ManheimConciergeRepository> repositoryProvider,
      Provider<AnalyticsHelper> analyticsProvider, Provider<ManheimConciergeLogger> loggerProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ManheimConciergeViewModel get() {
    // Resolution follows argument order: repository, analytics, logger, then resource provider. A
    // provider that throws stops the call before later ones are reached.
    return newInstance(repositoryProvider.get(), analyticsProvider.get(), loggerProvider.get(), resourceProvider.get());
  }

  public static ManheimConciergeViewModel_Factory create(
      Provider<ManheimConciergeRepository> repositoryProvider,
      Provider<AnalyticsHelper> analyticsProvider, Provider<ManheimConciergeLogger> loggerProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ManheimConciergeViewModel_Factory(repositoryProvider, analyticsProvider, loggerProvider, resourceProvider);
  }

  public static ManheimConciergeViewModel newInstance(ManheimConciergeRepository repository,
      AnalyticsHelper analyticsHelper, ManheimConciergeLogger logger,
      ResourceProvider resourceProvider) {
    return new ManheimConciergeViewModel(repository, analyticsHelper, logger, resourceProvider);
  }
}
