/*
 * Pulls a Preferences, a DashboardSettingsViewModel and an AnalyticsService from their providers
 * on each get() and passes all three to the fragment's constructor. The fragment therefore takes
 * its dependencies through the constructor rather than through field injection, and this factory
 * keeps providers only, never instances.
 */
package gov.welsarix.mytsa.ui.more.dashboard_settings;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.Preferences;
import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

/**
 * Creates a new DashboardSettingsFragment per get() call; the view model comes straight from its
 * provider, not through ViewModelFactory.
 */
public final class DashboardSettingsFragment_Factory implements Factory<DashboardSettingsFragment> {
  private final Provider<Preferences> prefProvider;

  private final Provider<DashboardSettingsViewModel> dashboardSettingsViewModelProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public DashboardSettingsFragment_Factory(Provider<Preferences> prefProvider,
      Provider<DashboardSettingsViewModel> dashboardSettingsViewModelProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.prefProvider = prefProvider;
    this.dashboardSettingsViewModelProvider = dashboardSettingsViewModelProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public DashboardSettingsFragment get() {
    // The providers are asked in constructor order. If the view model provider is
    // DashboardSettingsViewModel_Factory with no scope around it, each fragment built here gets
    // its own new view model.
    return newInstance(prefProvider.get(), dashboardSettingsViewModelProvider.get(), analyticsServiceProvider.get());
  }

  public static DashboardSettingsFragment_Factory create(Provider<Preferences> prefProvider,
      Provider<DashboardSettingsViewModel> dashboardSettingsViewModelProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new DashboardSettingsFragment_Factory(prefProvider, dashboardSettingsViewModelProvider, analyticsServiceProvider);
  }

  /**
   * Builds the fragment from values already in hand and does no null checks of its own.
   */
  public static DashboardSettingsFragment newInstance(Preferences pref,
      DashboardSettingsViewModel dashboardSettingsViewModel, AnalyticsService analyticsService) {
    return new DashboardSettingsFragment(pref, dashboardSettingsViewModel, analyticsService);
  }
}
