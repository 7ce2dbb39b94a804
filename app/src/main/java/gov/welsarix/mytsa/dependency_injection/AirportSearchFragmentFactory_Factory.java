/*
 * Builds an AirportSearchFragmentFactory from three injected dependencies plus a card-click
 * listener known only to the caller. The three providers are stored at construction and resolved
 * again on each get. Their scoping therefore decides whether successive fragment factories share
 * or receive separate service and view-model instances. The listener goes straight through as the
 * fourth constructor argument.
 */
package gov.welsarix.mytsa.dependency_injection;

import gov.welsarix.mytsa.networking.AnalyticsService;
import gov.welsarix.mytsa.ui.my_airports.AirportCardClickListener;
import gov.welsarix.mytsa.ui.my_airports.AirportCollectionViewModel;

import javax.inject.Provider;

public final class AirportSearchFragmentFactory_Factory {
  /**
   * Read once per get call, never at construction.
   */
  private final Provider<LocationService> locationServiceProvider;

  private final Provider<AirportCollectionViewModel> airportCollectionViewModelProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AirportSearchFragmentFactory_Factory(
      Provider<LocationService> locationServiceProvider,
      Provider<AirportCollectionViewModel> airportCollectionViewModelProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.airportCollectionViewModelProvider = airportCollectionViewModelProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public AirportSearchFragmentFactory get(AirportCardClickListener airportCardClick) {
    // Providers are resolved in argument order: location service, then collection view model, then
    // analytics service.
    return newInstance(locationServiceProvider.get(), airportCollectionViewModelProvider.get(), analyticsServiceProvider.get(), airportCardClick);
  }

  public static AirportSearchFragmentFactory_Factory create(
      Provider<LocationService> locationServiceProvider,
      Provider<AirportCollectionViewModel> airportCollectionViewModelProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AirportSearchFragmentFactory_Factory(locationServiceProvider, airportCollectionViewModelProvider, analyticsServiceProvider);
  }

  /**
   * Static path for callers that already hold resolved dependencies; it skips the providers
   * entirely.
   */
  public static AirportSearchFragmentFactory newInstance(LocationService locationService,
      AirportCollectionViewModel airportCollectionViewModel, AnalyticsService analyticsService,
      AirportCardClickListener airportCardClick) {
    return new AirportSearchFragmentFactory(locationService, airportCollectionViewModel, analyticsService, airportCardClick);
  }
}
