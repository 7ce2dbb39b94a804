/*
 * Creates CanIBringFragment objects for Dagger. The AnalyticsService goes through the constructor,
 * and CanIBringFragment_MembersInjector then writes the ViewModelProvider.Factory into the
 * fragment's field. Both values are pulled from Providers kept in final fields, once per get()
 * call.
 */
package gov.welsarix.mytsa.ui.can_i_bring;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

public final class CanIBringFragment_Factory implements Factory<CanIBringFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CanIBringFragment_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public CanIBringFragment get() {
    // Construction must come first because field injection needs an instance. Until the injector
    // line runs, this factory has not set the fragment's viewModelFactory field.
    CanIBringFragment instance = newInstance(analyticsServiceProvider.get());
    CanIBringFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static CanIBringFragment_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CanIBringFragment_Factory(analyticsServiceProvider, viewModelFactoryProvider);
  }

  public static CanIBringFragment newInstance(AnalyticsService analyticsService) {
    return new CanIBringFragment(analyticsService);
  }
}
