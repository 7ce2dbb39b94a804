/*
 * Gson model holding a banner's text, color and link.
 */
package gov.welsarix.mytsa.data_objects

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so an absent JSON key stays null.
 */
data class BannerResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("accessibility_text")
    val accessibilityText: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("url")
    val url: String? = null
)
