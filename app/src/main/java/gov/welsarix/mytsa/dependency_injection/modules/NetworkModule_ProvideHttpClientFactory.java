/*
 * Each get() calls the module's provideHttpClient again and keeps nothing, so any sharing of one
 * client among the API factories has to come from a scope around this factory.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient that the API factories receive through their providers.
 */
public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module);
  }

  public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHttpClientFactory(module);
  }

  public static OkHttpClient provideHttpClient(NetworkModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so a caller never receives a
    // null client.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient());
  }
}
