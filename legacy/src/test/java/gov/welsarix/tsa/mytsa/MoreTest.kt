/*
 * Drives the More tab through device commands and checks each result on screen, in the stored
 * preferences or in the intent the app hands outside. One test walks the guides, the known
 * traveler number, the location and notification rows, the tutorial relaunch, About Wait Times and
 * three web pages. It goes back after each one so the next tap starts from the More list.
 */
package gov.welsarix.tsa.mytsa

import android.webkit.WebView
import gov.welsarix.tsa.mytsa.helpers.SettingHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MoreTest : AppTest() {

    /**
     * Taps the view and returns the action and data of the intent that the command output reports
     * as opened outside the app, which are the two words after the colon; null when nothing was
     * opened outside.
     */
    private fun opened(tap: String) =
        Regex("-> opened outside the app: (\\S+ \\S+)").find(device.exec("tap $tap"))?.groupValues?.get(1)

    @Test
    fun moreOpensGuidesSettingsTutorialAndPagesAndSavesTheKnownTravelerNumber() {
        startReturning("33.4342 -112.0116")
        device.exec("tab navigation_more")
        assertEquals("3.9.5", text("ask_tsa_app_version_value"))

        device.exec("tap preferences_travel_guides")
        assertEquals("android.intent.action.VIEW https://www.tsa.gov/travel/security-screening/liquids-rule", opened("guides_liquids_rule"))
        assertEquals("android.intent.action.VIEW https://www.tsa.gov/travel/special-procedures/traveling-children",
            opened("guides_traveling_with_children"))
        device.exec("back")

        device.exec("tap preferences_known_traveler_number")
        val saved = device.exec("type known_traveler_number_value 98765432")
        // The command output contains "failed" when the text could not be typed, and it is passed
        // as the message so such a failure shows it.
        assertFalse(saved, saved.contains("failed"))
        assertEquals("98765432", text("known_traveler_number_value"))
        assertEquals("98765432", MyTsaApp.getSharedPreferencesHelper().get(SettingHelper.KNOWN_TRAVELER_NUMBER, ""))

        assertEquals("Enabled", text("location_value"))
        assertEquals("On", text("notification_value"))
        // Both rows open the same app details settings screen for this package.
        val settings = "android.settings.APPLICATION_DETAILS_SETTINGS package:gov.welsarix.tsa.mytsa"
        assertEquals(settings, opened("preferences_location"))
        assertEquals(settings, opened("preferences_notification"))

        assertTrue(device.exec("tap ask_tsa_launch_tutorial").contains("started RelaunchTutorialActivity"))
        assertTrue(text("Pack smart") != null)
        device.exec("tap tutorial_next_arrow")
        device.exec("tap tutorial_next_arrow")
        assertTrue(text("Share wait times") != null)
        assertTrue(device.exec("tap tutorial_button_skip").contains("finished RelaunchTutorialActivity"))

        device.exec("tap ask_tsa_about_wait_times")
        assertEquals("About Wait Times", text("app_bar_main_text_view"))
        device.exec("back")
        for ((item, heading) in listOf("item_terms_of_service" to "Terms of Service", "item_feeds_and_credits" to "Feeds and Credits",
                "item_privacy_policy" to "Privacy Policy")) {
            device.exec("tap $item")
            assertEquals(heading, text("app_bar_main_text_view"))
            assertTrue(heading, shadowOf(device.find("webview") as WebView).lastLoadDataWithBaseURL.data.contains("<h1>$heading</h1>"))
            device.exec("back")
        }
    }
}
