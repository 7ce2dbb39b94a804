/*
 * Builds KTNFragment objects for Dagger by resolving Preferences and AnalyticsService from stored
 * Providers and passing them to the constructor. No field injection follows.
 */
package gov.welsarix.mytsa.ui.more;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.Preferences;
import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

public final class KTNFragment_Factory implements Factory<KTNFragment> {
  private final Provider<Preferences> prefProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * create() and this constructor do the same thing: both keep the two Providers without calling
   * them, so nothing is resolved until get().
   */
  public KTNFragment_Factory(Provider<Preferences> prefProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.prefProvider = prefProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public KTNFragment get() {
    // Preferences is requested before AnalyticsService, matching the constructor's parameter
    // order. Each call creates a separate fragment.
    return newInstance(prefProvider.get(), analyticsServiceProvider.get());
  }

  public static KTNFragment_Factory create(Provider<Preferences> prefProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new KTNFragment_Factory(prefProvider, analyticsServiceProvider);
  }

  public static KTNFragment newInstance(Preferences pref, AnalyticsService analyticsService) {
    return new KTNFragment(pref, analyticsService);
  }
}
