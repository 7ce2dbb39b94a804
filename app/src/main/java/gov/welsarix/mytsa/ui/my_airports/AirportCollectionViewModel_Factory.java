/*
 * Each get() asks the repository provider and then the location service provider, and passes both
 * to the view model constructor. The factory holds providers only, never a built view model.
 */
package gov.welsarix.mytsa.ui.my_airports;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.LocationService;
import gov.welsarix.mytsa.repository.AirportRepository;

import javax.inject.Provider;

/**
 * Builds AirportCollectionViewModel from the airport repository and the location service; the
 * component wraps this factory in DoubleCheck, so only one instance is ever made.
 */
public final class AirportCollectionViewModel_Factory implements Factory<AirportCollectionViewModel> {
  private final Provider<AirportRepository> airportRepositoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  public AirportCollectionViewModel_Factory(Provider<AirportRepository> airportRepositoryProvider,
      Provider<LocationService> locationServiceProvider) {
    this.airportRepositoryProvider = airportRepositoryProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public AirportCollectionViewModel get() {
    // This method constructs a new view model on every call, so any single-instance guarantee must
    // come from a wrapper around this factory.
    return newInstance(airportRepositoryProvider.get(), locationServiceProvider.get());
  }

  public static AirportCollectionViewModel_Factory create(
      Provider<AirportRepository> airportRepositoryProvider,
      Provider<LocationService> locationServiceProvider) {
    return new AirportCollectionViewModel_Factory(airportRepositoryProvider, locationServiceProvider);
  }

  /**
   * Static entry point that skips the providers when both dependencies are already at hand.
   */
  public static AirportCollectionViewModel newInstance(AirportRepository airportRepository,
      LocationService locationService) {
    return new AirportCollectionViewModel(airportRepository, locationService);
  }
}
