/*
 * Holds one airport's status record parsed by Gson, mapping capitalized JSON keys such as Name,
 * ICAO and DelayCount onto Kotlin properties.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null.
 */
data class FAAResponse(
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("City")
    val city: String? = null,
    @SerializedName("State")
    val state: String? = null,
    @SerializedName("ICAO")
    val iCAO: String? = null,
    @SerializedName("IATA")
    val iATA: String? = null,
    @SerializedName("SupportedAirport")
    val supportedAirport: Boolean? = null,
    @SerializedName("Delay")
    val delay: Boolean? = null,
    @SerializedName("DelayCount")
    val delayCount: Int? = null,
    @SerializedName("Status")
    val status: List<Status>? = null,
    @SerializedName("Weather")
    val weather: Weather? = null

)
