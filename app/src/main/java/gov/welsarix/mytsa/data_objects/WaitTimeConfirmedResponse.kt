/*
 * Gson wrapper for the JSON WaitTime array, which defaults to null.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class WaitTimeConfirmedResponse(
	@SerializedName("WaitTime")
	val waitTime: List<WaitTime>? = null
)
