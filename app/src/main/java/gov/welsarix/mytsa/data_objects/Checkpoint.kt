/*
 * Named checkpoint model, where Gson parses each hours key from a JSON string to an Int.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class Checkpoint(
    @SerializedName("checkpoint_name")
    val checkpointName: String? = null,
    @SerializedName("hours")
    val hours: HashMap<Int, String>? = null
)
