/*
 * Runs one ordered scenario: data seeded by oldVersionData goes through first launch, then
 * Dashboard Settings raises the favourite count, switches off Show MyKTN and reorders the cards.
 * Each change is checked both in the preferences it writes and on the dashboard that reads them,
 * so the steps cannot be reordered.
 */
package gov.welsarix.mytsa

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The favourite count, Show MyKTN and the view order are saved, and the dashboard follows them. */
class DashboardSettingsTest : AppSteps() {
    @Test
    fun settingsAreSavedAndTheDashboardFollowsThem() {
        oldVersionData(favorites = "ATL,IAD,DCA", ktn = "TT1234567")
        firstLaunchThroughOnboarding()
        // Three favourites are seeded but the header reads 2/3, so before any change the card
        // lists two of them.
        assertTrue(waitUntil { text("favorite_airport_header") == "Favorite Airports (2/3)" })
        assertEquals("TT1234567", text("myktn_value"))

        device.exec("tab navigation_more")
        device.exec("tap settings_dashboard")
        device.exec("tap max_card")
        // The swipe moves the picker and Confirm saves where it stops; the next assertion expects
        // that to be 3.
        device.exec("swipe number_picker 0 -160")
        device.exec("tap Confirm")
        assertEquals("3", text("airport_num"))
        device.exec("tap ktn_card")
        device.exec("tap no_button")
        assertEquals("No", text("ktn_answer"))
        assertEquals(3, prefs.getInt("dashboard_favorite_airport_count", 0))
        assertEquals(false, prefs.getBoolean("dashboard_show_myktn", true))

        device.exec("tap view_order_card")
        device.exec("drag text 0 400")
        assertEquals(listOf("Closest Airport", "Can I Bring?", "AskTSA", "Favorite Airports", "TSA PreCheck®"), texts("reorder_view"))
        device.exec("back")
        // Going back writes the new order as a JSON array of card names, in the same order as the
        // titles checked just above.
        assertEquals("""["CLOSEST_AIRPORTS","CAN_I_BRING","ASK_TSA","FAVORITE_AIRPORTS","TSA_PRECHECK"]""", prefs.getString("dash_order", null))
        device.exec("tap menu_save")

        device.exec("tab navigation_dashboard")
        assertTrue(waitUntil { text("favorite_airport_header") == "Favorite Airports (3/3)" })
        assertTrue(waitUntil { texts("favorite_airports_view").filter { it.length == 3 } == listOf("ATL", "IAD", "DCA") })
        assertNull(device.find("myktn_value"))
        assertTrue(top("closest_airport_header") < top("cib_header") && top("ask_tsa_header") < top("favorite_airport_header"))
    }
}
