/*
 * Drives the add-airport flow end to end through the device stub: a returning user with ATL as a
 * favourite opens My Airports, lists airports near the phone, searches by code and by name,
 * previews one result and stars it. results() reads the search list's adapter, so it sees every
 * match in ranked order even when rows are not laid out. The second test does the same starring,
 * then wraps only the dashboard's return in requests{} to check which server paths that refresh
 * asks for.
 */
package gov.welsarix.tsa.mytsa

import android.widget.ListView
import gov.welsarix.tsa.mytsa.fragments.AddAirportFragment
import gov.welsarix.tsa.mytsa.fragments.AirportPreviewFragment
import gov.welsarix.tsa.mytsa.models.Airport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Find an airport by code, name or city, or the five nearest; preview it and star it as a favourite. */
class AddAirportTest : AppTest() {
    /**
     * Shortcodes come straight from the adapter in order, so the assertions check ranking as well
     * as membership; every item is cast to Airport.
     */
    private fun results(): List<String> = (device.find("airport_search_list_view") as ListView).let { l ->
        (0 until l.adapter.count).map { (l.adapter.getItem(it) as Airport).shortcode } }

    @Test
    fun searchPreviewAndStarAFavourite() {
        returningUser("ATL")
        // The location is set before launch so the current-location list ranks airports by
        // distance from this point, nearest first.
        device.exec("location 39.72 -77.70") // near Hagerstown
        launchToDashboard()
        device.exec("tab navigation_my_airports")
        device.exec("tap search_airports")
        assertTrue(shown() is AddAirportFragment)
        assertEquals("Add Airport", title())

        device.exec("tap current_location_layout")
        assertEquals(listOf("HGR", "IAD", "BWI", "DCA", "JFK"), results())
        device.exec("type airportTextField LA")
        assertEquals(listOf("LAX", "ATL"), results()) // the code matches closer than Atlanta's name
        device.exec("type airportTextField dulles")
        assertEquals(listOf("IAD"), results())
        device.exec("type airportTextField kennedy")
        assertEquals(listOf("JFK"), results())

        // The tap's output is kept so that, if the preview never shows, the failure message prints
        // it next to a screen dump.
        val tapped = device.exec("tap John F. Kennedy International Airport (JFK)")
        val previewed = waitUntil { shown() is AirportPreviewFragment && device.find("star_image_view") != null }
        assertTrue(tapped + device.exec("screen"), previewed)
        assertEquals("JFK", title())
        assertTrue(device.exec("screen").contains("FAA reports delays"))
        assertTrue(device.exec("tap star_image_view").contains("toast: ADDED TO FAVORITES"))
        // Favourites are one comma-joined string, and the new code is appended after the existing
        // ATL.
        assertEquals("ATL,JFK", prefs.getString("FAVORITE_AIRPORT", null))

        device.exec("tab navigation_dashboard")
        assertTrue(waitUntil { card("JFK") != null })
    }

    /** Busy times were looked up under the bare code but kept under code+day, so every fetch asked again. */
    @Test
    fun addingAFavouriteFetchesOnlyItsOwnBusyTimes() {
        returningUser("ATL")
        launchToDashboard()
        device.exec("tab navigation_my_airports")
        device.exec("tap search_airports")
        device.exec("type airportTextField kennedy")
        device.exec("tap John F. Kennedy International Airport (JFK)")
        assertTrue(waitUntil { device.find("star_image_view") != null })
        device.exec("tap star_image_view")
        // Only the return to the dashboard runs inside requests{}, so the search and preview
        // requests made earlier are not counted.
        val asked = requests {
            device.exec("tab navigation_dashboard") // the favourites changed: their data is fetched
            // Waiting for MainActivity to stop updating means every fetch the refresh started has
            // been made before the requests are read.
            assertTrue(waitUntil { card("JFK") != null && !(device.activity() as gov.welsarix.tsa.mytsa.activities.MainActivity).isUpdating })
        }
        assertEquals(asked.toString(), emptyList<String>(), asked.filter { it.startsWith("/api/checkpoint_waittime/") })
    }
}
