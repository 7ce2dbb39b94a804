/*
 * Gson model of an airport's checkpoint details for one weekday, where terminals maps each JSON
 * object key to a Terminal.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class CheckPointDetailsReponse(
    @SerializedName("airport_code")
    val airportCode: String? = null,
    @SerializedName("airport_name")
    val airportName: String? = null,
    @SerializedName("day_of_week")
    val dayOfWeek: String? = null,
    @SerializedName("terminals")
    val terminals: HashMap<String, Terminal>? = null
)
