/*
 * Wraps a single CanIBringItem under the JSON key item for Gson parsing.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

import gov.welsarix.mytsa.database.entities.CanIBringItem

data class Items(
    @SerializedName("item")
    val item: CanIBringItem? = null
)
