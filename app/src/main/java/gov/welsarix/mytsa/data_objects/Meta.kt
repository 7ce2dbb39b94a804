/*
 * Carries credit, URL and update strings read from capitalized JSON keys; any missing key stays
 * null.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("Credit")
    val credit: String? = null,
    @SerializedName("Url")
    val url: String? = null,
    @SerializedName("Updated")
    val updated: String? = null
)
