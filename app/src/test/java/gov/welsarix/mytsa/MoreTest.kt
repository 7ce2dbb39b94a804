/*
 * Covers the More tab: its version label, the location and notification status rows, the pages
 * rendered in a web view, the screens it links to and the intents it sends outside the app. The
 * second test switches notifications and then location services off through Robolectric shadows
 * and checks that the rows follow.
 */
package gov.welsarix.mytsa

import android.app.NotificationManager
import android.content.Context
import android.location.LocationManager
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The More tab's version, links, web pages and the phone's location and notification status. */
class MoreTest : AppSteps() {
    /**
     * Opens item and returns its toolbar title with the HTML last loaded into the web view, read
     * through the shadow before going back to More.
     */
    private fun page(item: String): Pair<String?, String> {
        device.exec("tap $item")
        val shown = text("toolbar_title") to shadowOf(device.find("content_web_view") as WebView).lastLoadDataWithBaseURL.data
        device.exec("back")
        return shown
    }

    @Test
    fun moreShowsTheVersionAndOpensItsPages() {
        returningLaunch(locationAllowed = true)
        device.exec("tab navigation_more")
        assertEquals("Version 4.5.0", text("version_number"))
        assertEquals("On", text("settings_location_value"))
        assertEquals("On", text("settings_notification_value"))

        val (title, html) = page("About Wait Times")
        assertEquals("About Wait Times", title)
        // The page is built from the text the start-up sync stored under waittimes text, so that
        // stored value is what it must contain.
        assertTrue(html, html.contains(prefs.getString("waittimes text", null)!!))
        for ((item, words) in listOf("Terms of Service" to "gives travel information for planning only",
            "Feeds & Credits" to "airport status feed", "Privacy Policy" to "on this device only")) {
            val (t, h) = page(item)
            assertEquals(item, t)
            assertTrue(h, h.contains(words))
        }
        for ((item, title) in listOf("ktn_link" to "Known Traveler Number", "App Tutorial" to "App Tutorial", "settings_dashboard" to "Dashboard Settings")) {
            device.exec("tap $item")
            assertEquals(title, text("toolbar_title"))
            device.exec("back")
        }
        assertTrue(device.exec("tap Travel Checklist").contains("-> opened outside the app: android.intent.action.VIEW https://www.tsa.gov/travel/travel-tips/travel-checklist"))
        assertTrue(device.exec("tap settings_location_layout").contains("android.settings.APPLICATION_DETAILS_SETTINGS package:gov.welsarix.mytsa"))
    }

    @Test
    fun statusRowsFollowThePhonesSettings() {
        returningLaunch()
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        device.exec("tab navigation_more")
        assertEquals("Off", text("settings_location_value"))
        assertEquals("Off", text("settings_notification_value"))
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        device.exec("tab navigation_dashboard")
        device.exec("tab navigation_more")
        // Once location services are off the row says Disabled on device rather than Off;
        // switching tabs makes More read the status again.
        assertEquals("Disabled on device", text("settings_location_value"))
    }
}
