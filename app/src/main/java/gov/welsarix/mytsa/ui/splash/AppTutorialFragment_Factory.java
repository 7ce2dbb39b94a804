/*
 * Creates AppTutorialFragment instances from a preferences provider and an analytics provider,
 * resolving both only when get is called. newInstance takes ready objects, so the fragment can
 * also be built without any providers.
 */
package gov.welsarix.mytsa.ui.splash;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.Preferences;
import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

public final class AppTutorialFragment_Factory implements Factory<AppTutorialFragment> {
  private final Provider<Preferences> prefProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AppTutorialFragment_Factory(Provider<Preferences> prefProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.prefProvider = prefProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AppTutorialFragment get() {
    // Each call returns a new fragment, and preferences is resolved before analytics because
    // arguments are evaluated left to right.
    return newInstance(prefProvider.get(), analyticsServiceProvider.get());
  }

  public static AppTutorialFragment_Factory create(Provider<Preferences> prefProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AppTutorialFragment_Factory(prefProvider, analyticsServiceProvider);
  }

  public static AppTutorialFragment newInstance(Preferences pref,
      AnalyticsService analyticsService) {
    return new AppTutorialFragment(pref, analyticsService);
  }
}
