/*
 * Creates DashboardFragment objects for Dagger and passes all six dependencies through the
 * constructor in one step. These are preferences, the network monitor, the location service, the
 * view model factory, the airport details view model factory and the analytics service. Each
 * dependency sits behind its own Provider, which create() or the constructor stores and get()
 * resolves. Unlike the can-i-bring fragment factories, this factory injects nothing into fields
 * afterward.
 */
package gov.welsarix.mytsa.ui.dashboard;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.AirportDetailsViewModelFactory;
import gov.welsarix.mytsa.dependency_injection.LocationService;
import gov.welsarix.mytsa.dependency_injection.Preferences;
import gov.welsarix.mytsa.networking.AnalyticsService;
import gov.welsarix.mytsa.networking.NetworkMonitor;

import javax.inject.Provider;

public final class DashboardFragment_Factory implements Factory<DashboardFragment> {
  private final Provider<Preferences> prefProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<LocationService> locationServiceProvider;

  /**
   * Two different factory types are held here: ViewModelProvider.Factory and
   * AirportDetailsViewModelFactory. The fragment receives them as separate arguments.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AirportDetailsViewModelFactory> airportDetailsViewModelFactoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DashboardFragment_Factory(Provider<Preferences> prefProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AirportDetailsViewModelFactory> airportDetailsViewModelFactoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.prefProvider = prefProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.airportDetailsViewModelFactoryProvider = airportDetailsViewModelFactoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public DashboardFragment get() {
    // Java evaluates arguments left to right, so the Providers are resolved in the order listed.
    // If any of them throws, construction stops before the fragment exists.
    return newInstance(prefProvider.get(), networkMonitorProvider.get(), locationServiceProvider.get(), viewModelFactoryProvider.get(), airportDetailsViewModelFactoryProvider.get(), analyticsServiceProvider.get());
  }

  public static DashboardFragment_Factory create(Provider<Preferences> prefProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AirportDetailsViewModelFactory> airportDetailsViewModelFactoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DashboardFragment_Factory(prefProvider, networkMonitorProvider, locationServiceProvider, viewModelFactoryProvider, airportDetailsViewModelFactoryProvider, analyticsServiceProvider);
  }

  /**
   * Parameter order must match the DashboardFragment constructor exactly, since each argument is
   * forwarded by position.
   */
  public static DashboardFragment newInstance(Preferences pref, NetworkMonitor networkMonitor,
      LocationService locationService, ViewModelProvider.Factory viewModelFactory,
      AirportDetailsViewModelFactory airportDetailsViewModelFactory,
      AnalyticsService analyticsService) {
    return new DashboardFragment(pref, networkMonitor, locationService, viewModelFactory, airportDetailsViewModelFactory, analyticsService);
  }
}
