/*
 * Chains two sources: each get() first asks the application provider for the Application, then
 * passes it to the module's provideSharedPreferences and returns the result.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Obtains the app's SharedPreferences from the module, given the Application.
 */
public final class SharedPreferencesModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  /**
   * Only the provider is kept, so the Application is looked up at each get() and not when this
   * factory is built.
   */
  private final Provider<Application> applicationProvider;

  public SharedPreferencesModule_ProvideSharedPreferencesFactory(SharedPreferencesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // Uses the instance-held module and provider; the static method below does the same work for
    // callers that already hold both values.
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static SharedPreferencesModule_ProvideSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<Application> applicationProvider) {
    return new SharedPreferencesModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(SharedPreferencesModule instance,
      Application application) {
    // A null from the module throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(application));
  }
}
