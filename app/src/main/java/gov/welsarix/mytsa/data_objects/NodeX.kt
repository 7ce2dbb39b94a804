/*
 * Keeps only a node's title from its JSON object; null when absent.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class NodeX(
    @SerializedName("title")
    val title: String? = null
)
