/*
 * Supplies Preferences objects that wrap the SharedPreferences obtained from the stored provider.
 */
package gov.welsarix.mytsa.dependency_injection;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Preferences_Factory implements Factory<Preferences> {
  private final Provider<SharedPreferences> sharedPrefProvider;

  public Preferences_Factory(Provider<SharedPreferences> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public Preferences get() {
    // Each get resolves SharedPreferences again and constructs a separate Preferences around it.
    // The factory keeps no instance of its own.
    return newInstance(sharedPrefProvider.get());
  }

  public static Preferences_Factory create(Provider<SharedPreferences> sharedPrefProvider) {
    return new Preferences_Factory(sharedPrefProvider);
  }

  public static Preferences newInstance(SharedPreferences sharedPref) {
    return new Preferences(sharedPref);
  }
}
