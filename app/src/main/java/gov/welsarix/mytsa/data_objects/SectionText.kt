/*
 * Gson-mapped pair of a section label and its text.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class SectionText(
        @SerializedName("section")
        val section: String,
        @SerializedName("text")
        val text: String
)
