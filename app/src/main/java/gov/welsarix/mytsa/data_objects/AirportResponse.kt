/*
 * Gson model whose "airports" JSON array holds wrapped airports.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class AirportResponse(
    @SerializedName("airports")
    val airports: List<Airports>? = null
)
