/*
 * Gson model of one record of maximum wait values for a day and hour.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

/**
 * The numbers are nullable boxed types, so a missing key gives null rather than zero.
 */
data class Data(
    @SerializedName("day")
    val day: String? = null,
    @SerializedName("hour")
    val hour: Int? = null,
    @SerializedName("max_precheck_wait")
    val maxPrecheckWait: Int? = null,
    @SerializedName("max_standard_wait")
    val maxStandardWait: Int? = null,
    @SerializedName("updated")
    val updated: Long? = null
)
