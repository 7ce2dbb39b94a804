/*
 * Supplies the FAAApi client by giving NetworkModule.provideFAAApi an OkHttpClient and a Gson
 * instance, both resolved from their providers on every get. The module decides how the API is
 * assembled from them. This factory only gathers the inputs and rejects a null result.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.welsarix.mytsa.networking.FAAApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideFAAApiFactory implements Factory<FAAApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideFAAApiFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FAAApi get() {
    // The client is resolved before Gson, matching the module method's parameter order.
    return provideFAAApi(module, clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideFAAApiFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    // Nothing is resolved at creation; both providers are held until the first get.
    return new NetworkModule_ProvideFAAApiFactory(module, clientProvider, gsonProvider);
  }

  public static FAAApi provideFAAApi(NetworkModule instance, OkHttpClient client, Gson gson) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFAAApi(client, gson));
  }
}
