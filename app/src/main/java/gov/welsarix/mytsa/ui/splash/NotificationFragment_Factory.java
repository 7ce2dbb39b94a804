/*
 * Supplies NotificationFragment instances, building each one from the analytics service that its
 * single provider returns at the time get is called.
 */
package gov.welsarix.mytsa.ui.splash;

import dagger.internal.Factory;

import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

public final class NotificationFragment_Factory implements Factory<NotificationFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public NotificationFragment_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public NotificationFragment get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static NotificationFragment_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Only wraps the provider; nothing is resolved until get.
    return new NotificationFragment_Factory(analyticsServiceProvider);
  }

  /**
   * Skips the provider entirely, for callers that already hold an analytics service.
   */
  public static NotificationFragment newInstance(AnalyticsService analyticsService) {
    return new NotificationFragment(analyticsService);
  }
}
