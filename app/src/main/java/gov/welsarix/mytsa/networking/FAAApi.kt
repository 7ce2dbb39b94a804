/*
 * Retrofit interface that fetches an airport's status by short code from the airport status
 * endpoint, as a suspend call.
 */
package gov.welsarix.mytsa.networking

import gov.welsarix.mytsa.data_objects.FAAResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface FAAApi {
    @GET("/asws/api/airport/status/{short_code}")
    suspend fun getFAAResponse(@Path("short_code") airport: String) :
        Response<FAAResponse>
}
