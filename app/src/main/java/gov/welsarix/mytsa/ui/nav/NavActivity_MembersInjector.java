/*
 * Fills four fields of an existing NavActivity instead of constructing it. The constructor and
 * create only store providers. injectMembers later resolves each one and writes the result through
 * a static helper, and the same helpers can also set a single field on its own. The helpers assign
 * the activity's fields directly, so those fields must be non-final and visible from this package.
 */
package gov.welsarix.mytsa.ui.nav;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import gov.welsarix.mytsa.dependency_injection.InjectingFragmentFactory;
import gov.welsarix.mytsa.dependency_injection.LocationService;
import gov.welsarix.mytsa.networking.AnalyticsService;

import javax.inject.Provider;

public final class NavActivity_MembersInjector implements MembersInjector<NavActivity> {
  private final Provider<InjectingFragmentFactory> fragmentFactoryProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public NavActivity_MembersInjector(
      Provider<InjectingFragmentFactory> fragmentFactoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Returns the MembersInjector interface rather than this class, so callers only see
   * injectMembers.
   */
  public static MembersInjector<NavActivity> create(
      Provider<InjectingFragmentFactory> fragmentFactoryProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new NavActivity_MembersInjector(fragmentFactoryProvider, locationServiceProvider, dispatchingAndroidInjectorProvider, analyticsServiceProvider);
  }

  /**
   * Resolves each provider at the moment of injection, in the order fragment factory, location
   * service, Android injector, analytics. None of the assignments reads another field, so the
   * order only matters if a provider has side effects.
   */
  @Override
  public void injectMembers(NavActivity instance) {
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectLocationService(instance, locationServiceProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Each static helper overwrites its field unconditionally, including with null if null is
   * passed.
   */
  public static void injectFragmentFactory(NavActivity instance,
      InjectingFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  public static void injectLocationService(NavActivity instance, LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectDispatchingAndroidInjector(NavActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectAnalyticsService(NavActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
