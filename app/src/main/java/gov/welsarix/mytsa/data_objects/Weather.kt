/*
 * Holds a parsed weather reply whose capitalised JSON keys each map to a list; an absent key
 * leaves that list null rather than empty.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class Weather(
    @SerializedName("Weather")
    val weather: List<WeatherX>? = null,
    @SerializedName("Visibility")
    val visibility: List<Double>? = null,
    @SerializedName("Meta")
    val meta: List<Meta>? = null,
    @SerializedName("Temp")
    val temp: List<String>? = null,
    @SerializedName("Wind")
    val wind: List<String>? = null
)
