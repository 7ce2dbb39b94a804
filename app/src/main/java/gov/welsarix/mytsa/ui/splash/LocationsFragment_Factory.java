/*
 * Supplies LocationsFragment instances whose only dependency is the analytics service. That
 * service is resolved from its provider at each get and passed to the constructor through
 * newInstance.
 */
package gov.welsarix.mytsa.ui.splash;

import dagger.internal.Factory;

import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

public final class LocationsFragment_Factory implements Factory<LocationsFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public LocationsFragment_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public LocationsFragment get() {
    // Returns a new fragment per call; the analytics provider decides whether successive fragments
    // share one service.
    return newInstance(analyticsServiceProvider.get());
  }

  public static LocationsFragment_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new LocationsFragment_Factory(analyticsServiceProvider);
  }

  public static LocationsFragment newInstance(AnalyticsService analyticsService) {
    return new LocationsFragment(analyticsService);
  }
}
