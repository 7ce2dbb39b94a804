/*
 * Taps each contact and social link on the Ask TSA tab and checks the VIEW intent URI it hands
 * outside the app. Both maps are keyed by view id in the same order, so they compare equal only if
 * every tap opened its URI; a tap that opened nothing maps to null and fails the comparison.
 */
package gov.welsarix.tsa.mytsa

import org.junit.Assert.assertEquals
import org.junit.Test

class AskTsaTest : AppTest() {

    @Test
    fun contactsAndSocialLinksOpenOutsideTheApp() {
        startReturning("33.4342 -112.0116")
        device.exec("tab navigation_ask_tsa")
        val links = linkedMapOf(
            "ask_tsa_contact_center_phone" to "tel:18005550100", "ask_tsa_contact_center_email" to "mailto:contact@tsa.welsarix.gov",
            "ask_tsa_cares_phone" to "tel:18005550101", "ask_tsa_website_link" to "https://www.tsa.gov",
            "item_messenger" to "fb://messaging/1729058744043870", "item_twitter" to "twitter://user?user_id=3292337961",
            "image_view_facebook" to "fb://facewebmodal/f?href=https://www.facebook.com/AskTSA",
            "image_view_twitter" to "twitter://user?user_id=414331122", "image_view_youtube" to "https://www.youtube.com/tsa",
            "image_view_instagram" to "http://instagram.com/_u/tsa", "image_view_tsablog" to "https://www.tsa.gov/blog")
        // The URI is the run of non-space characters after the device's "opened outside the app"
        // line in the tap's output.
        val opened = links.keys.associateWith { key ->
            Regex("-> opened outside the app: android.intent.action.VIEW (\\S+)").find(device.exec("tap $key"))?.groupValues?.get(1)
        }
        assertEquals(links, opened)
    }
}
