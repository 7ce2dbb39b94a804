/*
 * Creates SplashFragment instances from preferences, a network monitor and an androidx
 * ViewModelProvider.Factory, all taken from providers when get runs. The fragment receives the
 * ViewModelProvider.Factory itself, not a view model.
 */
package gov.welsarix.mytsa.ui.splash;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.Preferences;
import gov.welsarix.mytsa.networking.NetworkMonitor;

import javax.inject.Provider;

public final class SplashFragment_Factory implements Factory<SplashFragment> {
  private final Provider<Preferences> prefProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * The field is typed on the androidx interface rather than a concrete class, so whichever
   * binding supplies ViewModelProvider.Factory decides which view models can be created.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SplashFragment_Factory(Provider<Preferences> prefProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefProvider = prefProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public SplashFragment get() {
    // Arguments reach the constructor in the order preferences, network monitor, view-model
    // factory, which matches newInstance.
    return newInstance(prefProvider.get(), networkMonitorProvider.get(), viewModelFactoryProvider.get());
  }

  public static SplashFragment_Factory create(Provider<Preferences> prefProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SplashFragment_Factory(prefProvider, networkMonitorProvider, viewModelFactoryProvider);
  }

  public static SplashFragment newInstance(Preferences pref, NetworkMonitor networkMonitor,
      ViewModelProvider.Factory viewModelFactory) {
    return new SplashFragment(pref, networkMonitor, viewModelFactory);
  }
}
