/*
 * Wraps one parsed Temp list of strings; an absent key leaves it null.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class WeatherX(
    @SerializedName("Temp")
    val temp: List<String>? = null
)
