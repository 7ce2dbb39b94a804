package gov.welsarix.mytsa.database.entities

import com.google.gson.annotations.SerializedName

/**
 * JSON keys equal the property names; label and both hours may be null.
 */
data class AskTSAHour(@SerializedName("dayType") var dayType: String,
                      @SerializedName("label") var label: String? = null,
                      @SerializedName("openHour") var openHour: Int? = null,
                      @SerializedName("closeHour") var closeHour: Int? = null)
