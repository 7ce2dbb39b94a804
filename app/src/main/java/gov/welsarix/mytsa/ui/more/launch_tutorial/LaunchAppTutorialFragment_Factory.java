/*
 * Injects only the analytics service; the page fragments are made inside the fragment itself, so
 * nothing here changes when pages are added or reordered.
 */
package gov.welsarix.mytsa.ui.more.launch_tutorial;

import dagger.internal.Factory;

import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

/**
 * Creates a new LaunchAppTutorialFragment per get() call, handing it the analytics service its
 * pager adapter logs swipes with.
 */
public final class LaunchAppTutorialFragment_Factory implements Factory<LaunchAppTutorialFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public LaunchAppTutorialFragment_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public LaunchAppTutorialFragment get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static LaunchAppTutorialFragment_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new LaunchAppTutorialFragment_Factory(analyticsServiceProvider);
  }

  /**
   * Builds the fragment directly when the analytics service is already in hand.
   */
  public static LaunchAppTutorialFragment newInstance(AnalyticsService analyticsService) {
    return new LaunchAppTutorialFragment(analyticsService);
  }
}
