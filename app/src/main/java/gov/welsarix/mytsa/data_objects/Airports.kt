/*
 * Wraps one database Airport entity under the JSON "airport" key.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

import gov.welsarix.mytsa.database.entities.Airport

data class Airports(
    @SerializedName("airport")
    val airport: Airport? = null
)
