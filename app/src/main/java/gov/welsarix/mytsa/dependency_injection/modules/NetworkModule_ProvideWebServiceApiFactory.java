/*
 * Builds the WebServiceApi binding by handing an OkHttpClient and a Gson, each taken from its
 * Provider, to NetworkModule.provideWebServiceApi. The instance path through get() and the static
 * provideWebServiceApi end in the same module call. Any change to how the API is built therefore
 * belongs in NetworkModule, not here.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.welsarix.mytsa.networking.WebServiceApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideWebServiceApiFactory implements Factory<WebServiceApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideWebServiceApiFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WebServiceApi get() {
    // Both providers are asked for a value on every call, and this class caches nothing, so
    // whether the client and Gson are shared depends on how those providers are scoped.
    return provideWebServiceApi(module, clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideWebServiceApiFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideWebServiceApiFactory(module, clientProvider, gsonProvider);
  }

  public static WebServiceApi provideWebServiceApi(NetworkModule instance, OkHttpClient client,
      Gson gson) {
    // If the module method returns null, checkNotNullFromProvides throws at this point, so
    // dependants never receive a null WebServiceApi.
    return Preconditions.checkNotNullFromProvides(instance.provideWebServiceApi(client, gson));
  }
}
