/*
 * Wraps one NodeX under the JSON key node, null when absent.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class Node(
    @SerializedName("node")
    val node: NodeX? = null
)
