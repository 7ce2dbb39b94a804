/*
 * Produces an AskTSAFragment in two steps. The AnalyticsService goes in through the constructor,
 * then AskTSAFragment_MembersInjector writes the ViewModelProvider.Factory into the fragment's
 * viewModelFactory field. Both values come from Providers resolved inside get().
 */
package gov.welsarix.mytsa.ui.ask_tsa;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

public final class AskTSAFragment_Factory implements Factory<AskTSAFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AskTSAFragment_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public AskTSAFragment get() {
    AskTSAFragment instance = newInstance(analyticsServiceProvider.get());
    // The field is assigned only after the constructor returns, so code in the fragment's
    // constructor sees viewModelFactory unset.
    AskTSAFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static AskTSAFragment_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AskTSAFragment_Factory(analyticsServiceProvider, viewModelFactoryProvider);
  }

  /**
   * Only the constructor runs here, so a fragment built by this alone has no viewModelFactory
   * until injectViewModelFactory is called.
   */
  public static AskTSAFragment newInstance(AnalyticsService analyticsService) {
    return new AskTSAFragment(analyticsService);
  }
}
