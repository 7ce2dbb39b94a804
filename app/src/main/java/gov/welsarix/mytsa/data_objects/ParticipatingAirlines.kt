/*
 * Holds the Node wrappers listed under the JSON key nodes, or null.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class ParticipatingAirlines(
    @SerializedName("nodes")
    val nodes: List<Node>? = null
)
