/*
 * Creates MoreFragment objects for Dagger from a LocationService and an AnalyticsService. Each is
 * obtained from its Provider only when get() is called and passed straight to the constructor.
 */
package gov.welsarix.mytsa.ui.more;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.LocationService;
import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

public final class MoreFragment_Factory implements Factory<MoreFragment> {
  private final Provider<LocationService> locationServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public MoreFragment_Factory(Provider<LocationService> locationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public MoreFragment get() {
    // Every call builds a new fragment with fresh lookups from both Providers. The location
    // service is resolved first, because the constructor expects it first.
    return newInstance(locationServiceProvider.get(), analyticsServiceProvider.get());
  }

  public static MoreFragment_Factory create(Provider<LocationService> locationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new MoreFragment_Factory(locationServiceProvider, analyticsServiceProvider);
  }

  public static MoreFragment newInstance(LocationService locationService,
      AnalyticsService analyticsService) {
    return new MoreFragment(locationService, analyticsService);
  }
}
