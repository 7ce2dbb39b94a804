/*
 * Supplies TSAGovApi through NetworkModule.provideTSAGovApi, using the same two inputs as the FAA
 * API factory: an OkHttpClient and a Gson from their providers. Each get resolves both and calls
 * the module again. Whether API objects share a client therefore depends on how those providers
 * are scoped.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.welsarix.mytsa.networking.TSAGovApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideTSAGovApiFactory implements Factory<TSAGovApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideTSAGovApiFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TSAGovApi get() {
    // The client is resolved before Gson, in the module method's parameter order.
    return provideTSAGovApi(module, clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideTSAGovApiFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    // Only stores the module and providers; no network object is built until get.
    return new NetworkModule_ProvideTSAGovApiFactory(module, clientProvider, gsonProvider);
  }

  public static TSAGovApi provideTSAGovApi(NetworkModule instance, OkHttpClient client, Gson gson) {
    // The module's result is checked, and a null makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTSAGovApi(client, gson));
  }
}
