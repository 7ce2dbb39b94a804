/*
 * Defines a Retrofit client that fetches banner notifications from a host a system property can
 * override, returning them as a list.
 */
package gov.welsarix.tsa.mytsa.networking

import gov.welsarix.tsa.mytsa.models.BannerResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface BannerApiService {

    /**
     * Wrapping the list in Response lets callers check the HTTP status, since non-2xx replies
     * arrive as values, not exceptions.
     */
    @GET("mytsa-notification")
    suspend fun getNotification(): Response<List<BannerResponse>>

    companion object {
        fun create(): BannerApiService {
            // The base URL ends with "/api/", so requests resolve beneath it.
            return Retrofit.Builder()
                .baseUrl(System.getProperty("host.tsa.gov", "https://tsa.gov") + "/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BannerApiService::class.java)
        }
    }
}
