/*
 * Gson model whose "items" JSON array becomes listOfItems, null when absent.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class CanIBringItemsResponse(
    @SerializedName("items")
    val listOfItems: List<Items>? = null
)
