/*
 * Builds AirportDetailsViewModel objects that need an airport short code known only at call time,
 * alongside a repository and a time helper drawn from providers. Unlike the other factories here
 * it does not implement Dagger's Factory, because get takes the code as an argument.
 */
package gov.welsarix.mytsa.ui.my_airports.airport_details;

import gov.welsarix.mytsa.dependency_injection.TimeHelper;
import gov.welsarix.mytsa.repository.AirportRepository;

import javax.inject.Provider;

public final class AirportDetailsViewModel_Factory {
  private final Provider<AirportRepository> airportRepositoryProvider;

  private final Provider<TimeHelper> timeHelperProvider;

  public AirportDetailsViewModel_Factory(Provider<AirportRepository> airportRepositoryProvider,
      Provider<TimeHelper> timeHelperProvider) {
    this.airportRepositoryProvider = airportRepositoryProvider;
    this.timeHelperProvider = timeHelperProvider;
  }

  /**
   * Fetches both dependencies from their providers on every call and passes the caller's code as
   * the third constructor argument.
   */
  public AirportDetailsViewModel get(String shortCode) {
    return newInstance(airportRepositoryProvider.get(), timeHelperProvider.get(), shortCode);
  }

  public static AirportDetailsViewModel_Factory create(
      Provider<AirportRepository> airportRepositoryProvider,
      Provider<TimeHelper> timeHelperProvider) {
    return new AirportDetailsViewModel_Factory(airportRepositoryProvider, timeHelperProvider);
  }

  public static AirportDetailsViewModel newInstance(AirportRepository airportRepository,
      TimeHelper timeHelper, String airportShortcode) {
    return new AirportDetailsViewModel(airportRepository, timeHelper, airportShortcode);
  }
}
