/*
 * Gson maps this banner payload, and SerializedName ties each property to a JSON key, so
 * accessibilityText is read from accessibility_text.
 */
package gov.welsarix.tsa.mytsa.models

import com.google.gson.annotations.SerializedName

data class BannerResponse(
  @SerializedName("title")
  val title: String? = "",
  @SerializedName("body")
  val body: String? = "",
  @SerializedName("accessibility_text")
  val accessibilityText: String? = "",
  @SerializedName("color")
  val color: String? = "",
  @SerializedName("url")
  val url: String? = ""
)
