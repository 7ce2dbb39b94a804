/*
 * One wait-time record read from JSON; count, index and creation time stay nullable, unparsed
 * strings.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class WaitTime(
	@SerializedName("travelerCount")
	val travelerCount: String? = null,
	@SerializedName("WaitTimeIndex")
	val waitTimeIndex: String? = null,
	@SerializedName("CreatedDateTime")
	val createdDateTime: String? = null
)
