/*
 * Creates NetworkMonitor objects from the Application that a Provider supplies. get() resolves the
 * provider and forwards the result to newInstance, which runs the constructor. No instance is
 * retained, so repeated get() calls build separate monitors.
 */
package gov.welsarix.mytsa.networking;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkMonitor_Factory implements Factory<NetworkMonitor> {
  private final Provider<Application> applicationProvider;

  public NetworkMonitor_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkMonitor get() {
    return newInstance(applicationProvider.get());
  }

  public static NetworkMonitor_Factory create(Provider<Application> applicationProvider) {
    return new NetworkMonitor_Factory(applicationProvider);
  }

  /**
   * Static, so callers with an Application in hand can build a monitor without going through a
   * Provider.
   */
  public static NetworkMonitor newInstance(Application application) {
    return new NetworkMonitor(application);
  }
}
