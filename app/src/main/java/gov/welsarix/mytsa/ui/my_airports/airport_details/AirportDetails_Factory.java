/*
 * Creates AirportDetails instances by pulling five dependencies from Dagger providers and passing
 * them to its constructor. The constructor and create only store the providers, and nothing is
 * resolved until get runs. get calls every provider once and hands the results to newInstance.
 * newInstance can also be called directly with ready objects, which skips the providers.
 */
package gov.welsarix.mytsa.ui.my_airports.airport_details;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.AirportDetailsViewModelFactory;
import gov.welsarix.mytsa.dependency_injection.Preferences;
import gov.welsarix.mytsa.dependency_injection.TimeHelper;
import gov.welsarix.mytsa.networking.AnalyticsService;
import gov.welsarix.mytsa.networking.NetworkMonitor;

import javax.inject.Provider;

public final class AirportDetails_Factory implements Factory<AirportDetails> {
  /**
   * The provider is held instead of the object itself, so the view-model factory is looked up at
   * each get and not when this factory is built.
   */
  private final Provider<AirportDetailsViewModelFactory> viewModelFactoryProvider;

  private final Provider<Preferences> prefProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<TimeHelper> timeHelperProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AirportDetails_Factory(Provider<AirportDetailsViewModelFactory> viewModelFactoryProvider,
      Provider<Preferences> prefProvider, Provider<NetworkMonitor> networkMonitorProvider,
      Provider<TimeHelper> timeHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefProvider = prefProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.timeHelperProvider = timeHelperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AirportDetails get() {
    // Java evaluates these arguments left to right, so the providers run in the order shown. Each
    // call yields a new AirportDetails, while whether the dependencies are shared depends on how
    // each provider is bound.
    return newInstance(viewModelFactoryProvider.get(), prefProvider.get(), networkMonitorProvider.get(), timeHelperProvider.get(), analyticsServiceProvider.get());
  }

  public static AirportDetails_Factory create(
      Provider<AirportDetailsViewModelFactory> viewModelFactoryProvider,
      Provider<Preferences> prefProvider, Provider<NetworkMonitor> networkMonitorProvider,
      Provider<TimeHelper> timeHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AirportDetails_Factory(viewModelFactoryProvider, prefProvider, networkMonitorProvider, timeHelperProvider, analyticsServiceProvider);
  }

  public static AirportDetails newInstance(AirportDetailsViewModelFactory viewModelFactory,
      Preferences pref, NetworkMonitor networkMonitor, TimeHelper timeHelper,
      AnalyticsService analyticsService) {
    return new AirportDetails(viewModelFactory, pref, networkMonitor, timeHelper, analyticsService);
  }
}
