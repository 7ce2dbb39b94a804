/*
 * Fills three fields of an already created SplashActivity with a fragment factory, a dispatching
 * Android injector and the analytics service, since the activity is not built through a
 * constructor here. Providers are stored at construction and resolved only inside injectMembers.
 * Each result is written by a static helper that can also be called on its own.
 */
package gov.welsarix.mytsa.ui.splash;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import gov.welsarix.mytsa.dependency_injection.InjectingFragmentFactory;
import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<InjectingFragmentFactory> fragmentFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SplashActivity_MembersInjector(
      Provider<InjectingFragmentFactory> fragmentFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<InjectingFragmentFactory> fragmentFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SplashActivity_MembersInjector(fragmentFactoryProvider, dispatchingAndroidInjectorProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Writes the field directly, so SplashActivity must keep it non-final and reachable from this
   * package; renaming the field there breaks this line.
   */
  public static void injectFragmentFactory(SplashActivity instance,
      InjectingFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  public static void injectDispatchingAndroidInjector(SplashActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectAnalyticsService(SplashActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
