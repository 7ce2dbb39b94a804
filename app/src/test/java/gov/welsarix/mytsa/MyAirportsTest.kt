/*
 * Drives the My Airports tab with the phone near BWI: searches add three favourites, sort mode
 * removes one after a confirm dialog and drags another, and Done saves the order. stored reads
 * each airport's row by code, so every step is checked in the database as well as on screen.
 */
package gov.welsarix.mytsa

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MyAirportsTest : TabsTest() {
    private fun stored(code: String) = read { db.airportDao().getAirportByShortCode(code) }

    @Test
    fun favouritesAndClosestShowAndAReorderWithADeleteIsSavedOnDone() {
        startOnTabs()
        device.exec("tab navigation_my_airports")
        assertTrue(waitUntil { texts("airport_short_code", "closest_airport_view") == listOf("BWI") })
        assertEquals(listOf("No Favorite Airports"), texts("title_label", "favorite_airports_empty_view"))

        for (query in listOf("dulles", "JFK", "arlington")) {
            device.exec("tap menu_search")
            device.exec("type search_src_text $query")
            device.exec("tap small_airport_card_favorite")
            device.exec("tap menu_close_search")
        }
        assertTrue(waitUntil { texts("airport_short_code", "favorite_airports_view") == listOf("DCA", "JFK", "IAD") })
        // Favourites show by descending order value: IAD, added first, holds 1, JFK holds 2 and
        // DCA holds 3, so the list reads DCA, JFK, IAD.
        assertEquals(listOf(1, 2, 3), listOf("IAD", "JFK", "DCA").map { stored(it).run { assertTrue(isFavorite); order } })

        device.exec("tap menu_sort")
        device.exec("tap card_delete_button")
        device.exec("tap No")
        assertFalse(device.exec("screen").contains("Are you sure"))
        assertTrue(stored("DCA").isFavorite)
        device.exec("tap card_delete_button")
        assertTrue(device.exec("screen").contains("Are you sure you want to remove DCA"))
        device.exec("tap Yes")
        assertTrue(waitUntil { texts("airport_short_code", "favorite_airports_view") == listOf("JFK", "IAD") })
        assertFalse(stored("DCA").isFavorite)

        device.exec("drag JFK IAD")
        assertTrue(waitUntil { texts("airport_short_code", "favorite_airports_view") == listOf("IAD", "JFK") })
        // The drag only moves the cards; JFK keeps its stored order of 2 until Done is tapped.
        assertEquals(2, stored("JFK").order)
        device.exec("tap menu_done")
        // Done renumbers from the bottom card up, giving IAD 1 above JFK 0, so the order stays
        // descending.
        assertTrue(waitUntil { stored("IAD").order == 1 && stored("JFK").order == 0 })
        assertEquals(listOf("IAD", "JFK"), texts("airport_short_code", "favorite_airports_view"))
        assertTrue(device.exec("screen").contains("menu_sort"))
    }
}
