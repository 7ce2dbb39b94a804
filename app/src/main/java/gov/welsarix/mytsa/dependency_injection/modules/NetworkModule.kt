/*
 * Provides one OkHttpClient and one lenient Gson, and builds three Retrofit services from them.
 * Each service is aimed at a base URL read from a system property, with a built-in default.
 * Singleton scope means the client's connection pool and the Gson instance are shared by all three
 * services.
 */
package gov.welsarix.mytsa.dependency_injection.modules

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import gov.welsarix.mytsa.networking.FAAApi
import gov.welsarix.mytsa.networking.TSAGovApi
import gov.welsarix.mytsa.networking.WebServiceApi

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule{
    @Singleton @Provides
    fun provideHttpClient(): OkHttpClient {
        // Connects and reads each time out after 30 seconds, for every call made by the three
        // services.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Singleton @Provides
    fun provideGsonBuilder(): Gson {
        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
        // or single-quoted strings.
        return GsonBuilder()
            .setLenient()
            .create()
    }

    @Singleton @Provides
    fun provideTSAGovApi(client: OkHttpClient, gson: Gson): TSAGovApi{
        // Setting the system property replaces the host; "/api/" is appended so that relative
        // endpoint paths in TSAGovApi resolve under it.
        return Retrofit.Builder().baseUrl(System.getProperty("host.www.tsa.gov", "https://www.tsa.gov") + "/api/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(TSAGovApi::class.java)
    }

    @Singleton @Provides
    fun provideWebServiceApi(client: OkHttpClient, gson: Gson): WebServiceApi {
        return Retrofit.Builder().baseUrl(System.getProperty("host.apps.tsa.welsarix.gov", "https://apps.tsa.welsarix.gov"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(WebServiceApi::class.java)
    }

    @Singleton @Provides
    fun provideFAAApi(client: OkHttpClient, gson: Gson): FAAApi {
        return Retrofit.Builder().baseUrl(System.getProperty("host.external-api.faa.gov", "https://external-api.faa.gov"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(FAAApi::class.java)
    }
}
