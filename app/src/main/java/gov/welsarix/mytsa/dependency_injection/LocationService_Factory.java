/*
 * Supplies LocationService objects built around the Application obtained through the stored
 * provider.
 */
package gov.welsarix.mytsa.dependency_injection;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationService_Factory implements Factory<LocationService> {
  private final Provider<Application> applicationProvider;

  public LocationService_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationService get() {
    // The provider is consulted on every get, and each call constructs a separate LocationService
    // around the application it returns.
    return newInstance(applicationProvider.get());
  }

  public static LocationService_Factory create(Provider<Application> applicationProvider) {
    return new LocationService_Factory(applicationProvider);
  }

  public static LocationService newInstance(Application application) {
    return new LocationService(application);
  }
}
