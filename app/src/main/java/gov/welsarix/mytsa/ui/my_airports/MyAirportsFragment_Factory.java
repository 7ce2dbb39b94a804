/*
 * Assembles MyAirportsFragment from five providers on each get(), passing every value through the
 * constructor. Besides the shared ViewModelProvider.Factory, it also supplies a separate factory
 * for per-airport detail view models. Only providers are held, so each fragment receives fresh
 * lookups.
 */
package gov.welsarix.mytsa.ui.my_airports;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.AirportDetailsViewModelFactory;
import gov.welsarix.mytsa.dependency_injection.AirportSearchFragmentFactoryCreator;
import gov.welsarix.mytsa.dependency_injection.LocationService;
import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

/**
 * Creates a new MyAirportsFragment per get() call, with every dependency passed through the
 * constructor.
 */
public final class MyAirportsFragment_Factory implements Factory<MyAirportsFragment> {
  /**
   * Comes first here, whereas AirportMapFragment_Factory puts the view model factory first, so
   * argument lists cannot be copied between the two.
   */
  private final Provider<LocationService> locationServiceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * A separate factory is needed because AirportDetailsViewModel takes an assisted airport
   * shortcode, so one is made per airport outside any ViewModelProvider.
   */
  private final Provider<AirportDetailsViewModelFactory> airportDetailsViewModelFactoryProvider;

  private final Provider<AirportSearchFragmentFactoryCreator> airportSearchFragmentFactoryCreatorProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public MyAirportsFragment_Factory(Provider<LocationService> locationServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AirportDetailsViewModelFactory> airportDetailsViewModelFactoryProvider,
      Provider<AirportSearchFragmentFactoryCreator> airportSearchFragmentFactoryCreatorProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.airportDetailsViewModelFactoryProvider = airportDetailsViewModelFactoryProvider;
    this.airportSearchFragmentFactoryCreatorProvider = airportSearchFragmentFactoryCreatorProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public MyAirportsFragment get() {
    // Five provider lookups run in parameter order; a failure in any of them leaves no fragment
    // built.
    return newInstance(locationServiceProvider.get(), viewModelFactoryProvider.get(), airportDetailsViewModelFactoryProvider.get(), airportSearchFragmentFactoryCreatorProvider.get(), analyticsServiceProvider.get());
  }

  public static MyAirportsFragment_Factory create(Provider<LocationService> locationServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AirportDetailsViewModelFactory> airportDetailsViewModelFactoryProvider,
      Provider<AirportSearchFragmentFactoryCreator> airportSearchFragmentFactoryCreatorProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new MyAirportsFragment_Factory(locationServiceProvider, viewModelFactoryProvider, airportDetailsViewModelFactoryProvider, airportSearchFragmentFactoryCreatorProvider, analyticsServiceProvider);
  }

  /**
   * Parameter order must match the MyAirportsFragment constructor exactly, and it differs from the
   * order used by AirportMapFragment_Factory.
   */
  public static MyAirportsFragment newInstance(LocationService locationService,
      ViewModelProvider.Factory viewModelFactory,
      AirportDetailsViewModelFactory airportDetailsViewModelFactory,
      AirportSearchFragmentFactoryCreator airportSearchFragmentFactoryCreator,
      AnalyticsService analyticsService) {
    return new MyAirportsFragment(locationService, viewModelFactory, airportDetailsViewModelFactory, airportSearchFragmentFactoryCreator, analyticsService);
  }
}
