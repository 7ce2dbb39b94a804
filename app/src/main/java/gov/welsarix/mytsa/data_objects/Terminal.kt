/*
 * Gson model pairing a terminal name with checkpoints keyed by string; both fields are nullable.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class Terminal(
	@SerializedName("terminal_name")
	val terminalName: String? = null,

	@SerializedName("checkpoints")
	val checkpoints: HashMap<String, Checkpoint>? = null
)
