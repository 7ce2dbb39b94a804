/*
 * Supplies the Gson instance from NetworkModule.provideGsonBuilder. It calls the module once per
 * get and fails with NullPointerException if the module returns null.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGsonBuilderFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGsonBuilder(module);
  }

  public static NetworkModule_ProvideGsonBuilderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGsonBuilderFactory(module);
  }

  /**
   * Static entry for callers that already hold the module; no other inputs are needed.
   */
  public static Gson provideGsonBuilder(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonBuilder());
  }
}
