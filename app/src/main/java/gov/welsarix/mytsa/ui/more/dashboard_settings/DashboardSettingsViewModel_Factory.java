/*
 * Keeps no instance between calls: the preferences provider is asked again on every get(), so any
 * sharing of one view model must come from a scope wrapped around this factory.
 */
package gov.welsarix.mytsa.ui.more.dashboard_settings;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.Preferences;

import javax.inject.Provider;

/**
 * Each get() builds a new DashboardSettingsViewModel over the preferences provided.
 */
public final class DashboardSettingsViewModel_Factory implements Factory<DashboardSettingsViewModel> {
  private final Provider<Preferences> preferencesProvider;

  public DashboardSettingsViewModel_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DashboardSettingsViewModel get() {
    return newInstance(preferencesProvider.get());
  }

  public static DashboardSettingsViewModel_Factory create(
      Provider<Preferences> preferencesProvider) {
    return new DashboardSettingsViewModel_Factory(preferencesProvider);
  }

  /**
   * Builds the view model from a Preferences the caller already holds, without going through the
   * provider.
   */
  public static DashboardSettingsViewModel newInstance(Preferences preferences) {
    return new DashboardSettingsViewModel(preferences);
  }
}
