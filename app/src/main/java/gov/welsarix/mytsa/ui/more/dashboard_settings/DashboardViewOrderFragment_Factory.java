/*
 * Gives the fragment constructor injection: each get() asks the Preferences provider and passes
 * the result to a new fragment, so the fragment never obtains its own Preferences.
 */
package gov.welsarix.mytsa.ui.more.dashboard_settings;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.Preferences;

import javax.inject.Provider;

/**
 * Creates a new DashboardViewOrderFragment per get() call, with the preferences it saves the order
 * to.
 */
public final class DashboardViewOrderFragment_Factory implements Factory<DashboardViewOrderFragment> {
  private final Provider<Preferences> prefProvider;

  public DashboardViewOrderFragment_Factory(Provider<Preferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  @Override
  public DashboardViewOrderFragment get() {
    return newInstance(prefProvider.get());
  }

  public static DashboardViewOrderFragment_Factory create(Provider<Preferences> prefProvider) {
    return new DashboardViewOrderFragment_Factory(prefProvider);
  }

  /**
   * Builds the fragment directly when a Preferences instance is already in hand.
   */
  public static DashboardViewOrderFragment newInstance(Preferences pref) {
    return new DashboardViewOrderFragment(pref);
  }
}
