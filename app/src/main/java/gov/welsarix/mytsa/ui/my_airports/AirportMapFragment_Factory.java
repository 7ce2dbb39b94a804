/*
 * Assembles AirportMapFragment from four providers: a ViewModelProvider.Factory, the location
 * service, the search fragment factory creator and the analytics service. Each get() asks all four
 * again, so every new fragment gets whatever each binding yields at that moment. Only providers
 * are stored here, never instances.
 */
package gov.welsarix.mytsa.ui.my_airports;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.AirportSearchFragmentFactoryCreator;
import gov.welsarix.mytsa.dependency_injection.LocationService;
import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

/**
 * Creates a new AirportMapFragment per get() call, with every dependency passed through the
 * constructor.
 */
public final class AirportMapFragment_Factory implements Factory<AirportMapFragment> {
  /**
   * Typed as the ViewModelProvider.Factory interface, so whatever is bound to that interface is
   * used, not necessarily ViewModelFactory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<AirportSearchFragmentFactoryCreator> airportSearchFragmentFactoryCreatorProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AirportMapFragment_Factory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<AirportSearchFragmentFactoryCreator> airportSearchFragmentFactoryCreatorProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.airportSearchFragmentFactoryCreatorProvider = airportSearchFragmentFactoryCreatorProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AirportMapFragment get() {
    // The providers are called from left to right; if one throws, no fragment is built.
    return newInstance(viewModelFactoryProvider.get(), locationServiceProvider.get(), airportSearchFragmentFactoryCreatorProvider.get(), analyticsServiceProvider.get());
  }

  public static AirportMapFragment_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<AirportSearchFragmentFactoryCreator> airportSearchFragmentFactoryCreatorProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AirportMapFragment_Factory(viewModelFactoryProvider, locationServiceProvider, airportSearchFragmentFactoryCreatorProvider, analyticsServiceProvider);
  }

  /**
   * The argument order must match the fragment constructor, so a new dependency means changing the
   * constructor, create, get and this method together.
   */
  public static AirportMapFragment newInstance(ViewModelProvider.Factory viewModelFactory,
      LocationService locationService,
      AirportSearchFragmentFactoryCreator airportSearchFragmentFactoryCreator,
      AnalyticsService analyticsService) {
    return new AirportMapFragment(viewModelFactory, locationService, airportSearchFragmentFactoryCreator, analyticsService);
  }
}
