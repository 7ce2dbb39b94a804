/*
 * Exercises airport search on the My Airports tab: the full list of eight, matching by city, code
 * and name, and the empty-result header. It also checks the recently viewed and nearby lists once
 * the query is cleared. Opening HGR from the nearby list must show its details and set its
 * lastViewed time in Room. JFK is favourited along the way and is then expected to be missing from
 * the recently viewed list.
 */
package gov.welsarix.mytsa

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AirportSearchTest : TabsTest() {
    /**
     * Only codes inside the search results list, not codes from other lists on screen.
     */
    private fun results() = texts("small_airport_card_short_code", "airports_search_recycler_view")

    @Test
    fun findsByNameCodeOrCityListsAllRecentAndNearbyAndOpensDetails() {
        startOnTabs()
        device.exec("tab navigation_my_airports")
        device.exec("tap menu_search")
        // The full airport list loads asynchronously, so the test waits for all eight entries.
        assertTrue(waitUntil { (device.find("all_airports_recycler_view") as RecyclerView).adapter!!.itemCount == 8 })

        device.exec("type search_src_text washington")
        assertEquals(listOf("BWI", "DCA", "IAD"), results())
        device.exec("type search_src_text jfk")
        assertEquals(listOf("JFK"), results())
        // Favourites JFK, the only result shown at that point.
        device.exec("tap small_airport_card_favorite")
        device.exec("type search_src_text atlanta")
        assertEquals(listOf("ATL"), results())
        device.exec("type search_src_text zzz")
        assertEquals(listOf("No Results"), texts("header_txt", "airports_search_view"))

        // Typing nothing clears the query, which brings back the recently viewed and nearby
        // sections.
        device.exec("type search_src_text")
        // Seven of the eight airports, with JFK, now a favourite, left out.
        assertTrue(waitUntil { texts("small_airport_card_short_code", "recently_viewed_airports_recycler_view").size == 7 })
        assertTrue("JFK" !in texts("small_airport_card_short_code", "recently_viewed_airports_recycler_view"))
        device.exec("tap show_nearby_airports_container")
        assertEquals(listOf("BWI", "DCA", "IAD", "HGR", "JFK"), texts("small_airport_card_short_code", "nearby_airports_recycler_view"))

        // HGR has never been opened, so its lastViewed is null until it is tapped; the write
        // happens asynchronously, so the test waits for it.
        assertNull(read { db.airportDao().getAirportByShortCode("HGR") }.lastViewed)
        device.exec("tap HGR")
        assertTrue(waitUntil { texts("ad_title") == listOf("HGR") })
        assertTrue(waitUntil { read { db.airportDao().getAirportByShortCode("HGR") }.lastViewed != null })
    }
}
