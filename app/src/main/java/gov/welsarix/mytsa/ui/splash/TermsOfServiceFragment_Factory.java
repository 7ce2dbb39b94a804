/*
 * Creates TermsOfServiceFragment instances from a preferences provider and an analytics provider.
 * Both are resolved only when get is called, so building the factory itself touches neither
 * dependency.
 */
package gov.welsarix.mytsa.ui.splash;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.Preferences;
import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

public final class TermsOfServiceFragment_Factory implements Factory<TermsOfServiceFragment> {
  private final Provider<Preferences> prefProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TermsOfServiceFragment_Factory(Provider<Preferences> prefProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.prefProvider = prefProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TermsOfServiceFragment get() {
    // Returns a new fragment per call. Preferences is obtained before analytics, and if either
    // provider throws, no fragment is created.
    return newInstance(prefProvider.get(), analyticsServiceProvider.get());
  }

  public static TermsOfServiceFragment_Factory create(Provider<Preferences> prefProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TermsOfServiceFragment_Factory(prefProvider, analyticsServiceProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both objects.
   */
  public static TermsOfServiceFragment newInstance(Preferences pref,
      AnalyticsService analyticsService) {
    return new TermsOfServiceFragment(pref, analyticsService);
  }
}
