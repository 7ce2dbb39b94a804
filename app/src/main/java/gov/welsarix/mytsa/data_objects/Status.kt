/*
 * Gson model holding one optional Reason string, which defaults to null.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class Status(
	@SerializedName("Reason")
	val reason: String? = null
)
