/*
 * Builds CIBDetails for Dagger in two stages: the constructor receives an AnalyticsService, then
 * CIBDetails_MembersInjector assigns the ViewModelProvider.Factory field on the new object. Both
 * dependencies come from Providers that are stored when the factory is made and resolved on each
 * get() call.
 */
package gov.welsarix.mytsa.ui.can_i_bring;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

public final class CIBDetails_Factory implements Factory<CIBDetails> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CIBDetails_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public CIBDetails get() {
    // Each get() makes a new CIBDetails. The view model factory is assigned only after the
    // constructor returns, so the constructor cannot see it through this path.
    CIBDetails instance = newInstance(analyticsServiceProvider.get());
    CIBDetails_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static CIBDetails_Factory create(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CIBDetails_Factory(analyticsServiceProvider, viewModelFactoryProvider);
  }

  public static CIBDetails newInstance(AnalyticsService analyticsService) {
    return new CIBDetails(analyticsService);
  }
}
