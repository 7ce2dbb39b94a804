/*
 * Creates AnalyticsService objects from the Application that a Provider supplies. get() resolves
 * the provider and passes the result to newInstance, which calls the constructor directly. Nothing
 * is cached, so each get() yields a new service.
 */
package gov.welsarix.mytsa.networking;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsService_Factory implements Factory<AnalyticsService> {
  private final Provider<Application> applicationProvider;

  public AnalyticsService_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsService get() {
    return newInstance(applicationProvider.get());
  }

  public static AnalyticsService_Factory create(Provider<Application> applicationProvider) {
    return new AnalyticsService_Factory(applicationProvider);
  }

  /**
   * Static, so code that already holds an Application can build the service without a Provider.
   */
  public static AnalyticsService newInstance(Application application) {
    return new AnalyticsService(application);
  }
}
