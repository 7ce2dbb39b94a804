/*
 * Holds one airport's parsed wait-time reply, mapping snake_case JSON keys; any key absent from
 * the JSON leaves its property null.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class WaitTimeResponse(
    @SerializedName("airport_code")
    val airportCode: String? = null,
    @SerializedName("airport_name")
    val airportName: String? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("data")
    val data: List<Data>? = null
)
