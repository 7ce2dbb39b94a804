/*
 * Builds WebViewFragment objects for Dagger by resolving AnalyticsService and Preferences from
 * stored Providers when get() runs. Both are passed to the constructor.
 */
package gov.welsarix.mytsa.ui.more;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.Preferences;
import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

public final class WebViewFragment_Factory implements Factory<WebViewFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  public WebViewFragment_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WebViewFragment get() {
    // Here AnalyticsService comes before Preferences, the reverse of KTNFragment_Factory, because
    // the arguments follow this fragment's constructor order. Since the two types differ, swapping
    // them would not compile.
    return newInstance(analyticsServiceProvider.get(), preferencesProvider.get());
  }

  public static WebViewFragment_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new WebViewFragment_Factory(analyticsServiceProvider, preferencesProvider);
  }

  public static WebViewFragment newInstance(AnalyticsService analyticsService,
      Preferences preferences) {
    return new WebViewFragment(analyticsService, preferences);
  }
}
