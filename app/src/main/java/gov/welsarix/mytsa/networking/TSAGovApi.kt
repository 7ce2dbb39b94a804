/*
 * Retrofit interface for the TSA data service. The Call methods fetch whole data sets (airports,
 * Can I Bring items, display texts and AskTSA hours), and airports and Can I Bring items each have
 * a lastUpdated endpoint too. The suspend methods fetch per-airport checkpoint details and wait
 * times, plus the notification banners.
 */
package gov.welsarix.mytsa.networking

import gov.welsarix.mytsa.data_objects.AirportResponse
import gov.welsarix.mytsa.data_objects.BannerResponse
import gov.welsarix.mytsa.data_objects.CanIBringItemsResponse
import gov.welsarix.mytsa.data_objects.CheckPointDetailsReponse
import gov.welsarix.mytsa.data_objects.SectionText
import gov.welsarix.mytsa.data_objects.WaitTimeResponse
import gov.welsarix.mytsa.database.entities.AskTSAHour
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import java.util.HashMap

interface TSAGovApi {

    @Streaming
    @GET("airports")
    fun getAllAirportsCall(): Call<AirportResponse>

    @Streaming
    @GET("airports/lastUpdated")
    fun getAirportsLastUpdateCall(): Call<List<HashMap<String, String>?>>

    @Streaming
    @GET("whatcanibring")
    fun getAllCanIBringItemsCall(): Call<CanIBringItemsResponse>

    @Streaming
    @GET("whatcanibring/lastUpdated")
    fun getCanIBringItemsLastUpdateCall(): Call<List<HashMap<String, String>>>

    @Streaming
    @GET("mytsa-display-text-all")
    fun getAllSectionTexts(): Call<List<SectionText>>

    @Streaming
    @GET("mytsa-asktsa-info")
    fun getAskTSAHoursCall(): Call<List<AskTSAHour>>

    /**
     * The leading slash resolves against the host root and replaces any path in the base URL,
     * unlike the relative paths above.
     */
    @GET("/api/checkpoints/v1/data/{short_code}/{day_of_week}")
    suspend fun getPreCheckDetails(@Path("short_code") airport: String, @Path("day_of_week") dayOfWeek: String) :
        Response<CheckPointDetailsReponse>

    @GET("/api/checkpoint_waittime/v1/{short_code}")
    suspend fun getAirportWaitTimes(@Path("short_code") airport: String) :
        Response<WaitTimeResponse>

    @GET("mytsa-notification")
    suspend fun getNotification() : Response<List<BannerResponse>>
}
