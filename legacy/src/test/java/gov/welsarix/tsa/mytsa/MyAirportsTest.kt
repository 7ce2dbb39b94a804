/*
 * Starts a returning user with saved favourites and checks which child screen HomeFragment places
 * in home_content. It then drives search, Manage Airports and tab switches, reading the order of
 * the favourites back from the comma-joined FAVORITE_AIRPORT preference.
 */
package gov.welsarix.tsa.mytsa

import gov.welsarix.tsa.mytsa.fragments.HomeDetailsFragment
import gov.welsarix.tsa.mytsa.fragments.HomeFragment
import gov.welsarix.tsa.mytsa.fragments.HomeSummaryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** My Airports, the summary or details home screen, adding, reordering and removing favourites, the one-off banner. */
class MyAirportsTest : AppTest() {
    /**
     * The fragment in the home_content container of the shown HomeFragment; the cast throws when
     * another screen is shown.
     */
    private fun child() = (shown() as HomeFragment).childFragmentManager.findFragmentById(R.id.home_content)

    @Test
    fun summaryAddReorderRemoveAndTheBannerShownOnce() {
        returningUser("ATL", "DCA")
        device.exec("location 39.72 -77.70")
        launchToDashboard()
        device.exec("tab navigation_my_airports")
        assertTrue(waitUntil { child() is HomeSummaryFragment && card("DCA") != null })
        assertEquals("My Airports", title())
        val banner = device.find("home_fragment_banner_text_view")!!
        assertTrue((banner as android.widget.TextView).text.startsWith("Tap here to"))
        device.exec("tap home_fragment_banner_close_button")
        assertNull(device.find("home_fragment_banner"))
        // After closing, the two dashboard counters add up to exactly 1, whichever of them this
        // banner counts in.
        assertEquals(1, prefs.getInt("WAIT_TIMES_DASHBOARD_COUNTER", 0) + prefs.getInt("FAVORITES_DASHBOARD_COUNTER", 0))

        // An airport added from search shows its fetched data without leaving the tab.
        device.exec("tap search_airports")
        device.exec("type airportTextField kennedy")
        device.exec("tap favorite_airport_container")
        device.exec("back")
        assertTrue(waitUntil { card("JFK")?.let { text(it, "home_airport_status") } == "FAA reports delays" })

        device.exec("tap reorder_airports")
        assertEquals("Manage Airports", title())
        device.exec("drag ATL JFK")
        // The drag saves the new order at once, with no wait: ATL dropped onto JFK ends up after
        // it, giving DCA,JFK,ATL.
        assertEquals("DCA,JFK,ATL", prefs.getString("FAVORITE_AIRPORT", null))
        device.exec("swipe DCA -600 0")
        // The removal from the swipe reaches the preference later, so it is polled: DCA,JFK,ATL
        // becomes JFK,ATL.
        assertTrue(waitUntil { prefs.getString("FAVORITE_AIRPORT", null) == "JFK,ATL" })

        device.exec("tab navigation_dashboard")
        device.exec("tab navigation_my_airports")
        assertTrue(waitUntil { card("JFK") != null })
        assertNull(card("DCA"))
        // Back on the tab, the cards follow the saved order, with JFK above ATL.
        assertTrue(card("JFK")!!.top < card("ATL")!!.top)
        assertNull(device.find("home_fragment_banner")) // once a session
    }

    /** "Details" as the home screen (set by an older version; nothing in this one offers it) was never applied, and at first not even shown. */
    @Test
    fun theDetailsHomeScreenShowsWhenMyAirportsComesBack() {
        returningUser("ATL", "JFK")
        prefs.edit().putString("HOME_SCREEN", "Details").commit()
        launchToDashboard()
        device.exec("tab navigation_my_airports")
        assertTrue(waitUntil { child() is HomeDetailsFragment })
        device.exec("tap search_airports")
        device.exec("back")
        // Coming back from search must keep the details screen, now with its pager shown and the
        // first favourite, ATL, as the title.
        assertTrue(waitUntil { child() is HomeDetailsFragment && device.find("airports_view_pager") != null })
        assertEquals("ATL", title())
    }
}
