/*
 * Checks the dashboard against seeded preferences, the start-up sync and the stub server. The
 * first test saves a card order before launch and places the phone where JFK is the closest
 * airport. It then checks card positions, favourites, the closest airport's row and the AskTSA
 * sign, working out open or closed from the current New York time. The second test starts with
 * nothing saved and follows the empty cards' buttons.
 */
package gov.welsarix.mytsa

import java.time.DayOfWeek
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The dashboard's cards, in the saved order, from what the sync stored and the stub server serves. */
class DashboardTest : AppSteps() {
    @Test
    fun cardsShowInTheSavedOrderWithFavouritesClosestAirportHoursAndBanner() {
        prefs.edit().putString("dash_order", """["TSA_PRECHECK","ASK_TSA","CAN_I_BRING","CLOSEST_AIRPORTS","FAVORITE_AIRPORTS"]""").commit()
        oldVersionData(favorites = "ATL,IAD,DCA", ktn = "TT1234567")
        device.exec("location 40.6413 -73.7781")
        firstLaunchThroughOnboarding()

        val tops = listOf("precheck_button", "ask_tsa_header", "cib_header", "closest_airport_header", "favorite_airport_header").map { top(it) }
        // Top coordinates that are already sorted mean the cards run top to bottom in exactly the
        // saved order.
        assertEquals(tops.sorted(), tops)
        assertTrue(waitUntil { text("dashboard_banner_title") == "Travel tip" })
        assertEquals("TT1234567", text("myktn_value"))
        assertTrue(waitUntil { texts("favorite_airports_view").filter { it.length == 3 } == listOf("ATL", "IAD") })
        assertEquals("Favorite Airports (2/3)", text("favorite_airport_header"))

        val ny = ZonedDateTime.now(ZoneId.of("America/New_York"))
        // PreCheck counts as open from hour 4 through hour 22 inclusive: at 22:30 New York time
        // the row should say Open, and at 23:05 Closed.
        val precheck = if (ny.hour in 4..22) "Open" else "Closed"
        // The wait time comes by its own request.
        val closest = waitUntil {
            texts("closest_airport_view").let { it.containsAll(listOf("JFK", "Yes", precheck)) && it.any { t -> Regex("\\d+ - \\d+ mins").matches(t) } }
        }
        assertTrue(texts("closest_airport_view").toString(), closest)
        val weekend = ny.dayOfWeek == DayOfWeek.SATURDAY || ny.dayOfWeek == DayOfWeek.SUNDAY
        // Weekday hours 8 until 19 and weekend hours 9 until 17 match the stored AskTSA rows, with
        // the end hour excluded: at 18:45 the test expects Open on a Tuesday and Closed on a
        // Saturday.
        val askTsaOpen = if (weekend) ny.hour in 9 until 17 else ny.hour in 8 until 19
        assertTrue(waitUntil { text("ask_tsa_symbol") == if (askTsaOpen) "Open" else "Closed" })

        device.exec("tap JFK")
        assertTrue(waitUntil { text("ad_title") == "JFK" && text("airport_details_airport") == "John F. Kennedy International Airport" })
    }

    @Test
    fun withoutFavouritesOrLocationTheCardsOfferTheWayThere() {
        returningLaunch()
        assertEquals(listOf("No Favorite Airports", "Tap the star next to an airport to add it to your favorites.", "Find Airports"), texts("favorite_airports_empty_view"))
        assertEquals("Location Is Off", texts("closest_airport_empty_view")[0])
        assertTrue(device.exec("tap Open Settings").contains("-> opened outside the app: android.settings.APPLICATION_DETAILS_SETTINGS package:gov.welsarix.mytsa"))
        device.exec("tap Find Airports")
        assertEquals("My Airports", text("toolbar_title"))
    }
}
