/*
 * Retrofit interface for the wait-time web service. It reads all confirmed wait times for an
 * airport, fetches a token, and submits a confirmed wait time for an airport, each as a GET that
 * returns a Response.
 */
package gov.welsarix.mytsa.networking

import gov.welsarix.mytsa.data_objects.WaitTimeConfirmedResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface WebServiceApi {

    @GET("/mytsawebservice/GetAllConfirmedWaitTimes.ashx?ap={short_code}&v={num}")
    fun getALLWaitTimes(@Path("short_code") airport: String, @Path("num") yColumnValue: Int
    ) : Response<WaitTimeConfirmedResponse>

    @GET("/mytsawebservice/token")
    fun getToken() : Response<Any>

    @GET("/mytsawebservice/SendConfirmedWaitTime?ap={short_code}&wt={num}")
    fun sendConfirmationWAitTime(@Path("short_code") airport: String,
                                 @Path("num") newwaitTime: Int) : Response<Any>
}
