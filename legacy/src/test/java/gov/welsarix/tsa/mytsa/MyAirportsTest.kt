package gov.welsarix.tsa.mytsa

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import gov.welsarix.tsa.mytsa.fragments.HomeDetailsFragment
import gov.welsarix.tsa.mytsa.fragments.HomeFragment
import gov.welsarix.tsa.mytsa.fragments.HomeSummaryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.util.ReflectionHelpers

/** Job 4: My Airports, the summary or details home screen, reordering and removing favourites, the one-off banner; slip 3. */
class MyAirportsTest : AppTest() {
    private fun child() = (shown() as HomeFragment).childFragmentManager.findFragmentById(R.id.home_content)

    /** What a long-press drag or a swipe on the list does: ItemTouchHelper calls its callback. */
    private fun gesture(): Pair<RecyclerView, ItemTouchHelper.Callback> {
        val list = device.find("dashboard_recycler_view") as RecyclerView
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        return list to ReflectionHelpers.getField(helper, "mCallback")
    }

    @Test
    fun summaryReorderRemoveAndTheBannerShownOnce() {
        returningUser("ATL", "JFK", "DCA")
        device.exec("location 39.72 -77.70")
        launchToDashboard()
        device.exec("tab navigation_my_airports")
        assertTrue(waitUntil { child() is HomeSummaryFragment && card("DCA") != null })
        assertEquals("My Airports", title())
        val banner = device.find("home_fragment_banner_text_view")!!
        assertTrue((banner as android.widget.TextView).text.startsWith("Tap here to"))
        device.exec("tap home_fragment_banner_close_button")
        assertNull(device.find("home_fragment_banner"))
        assertEquals(1, prefs.getInt("WAIT_TIMES_DASHBOARD_COUNTER", 0) + prefs.getInt("FAVORITES_DASHBOARD_COUNTER", 0))

        device.exec("tap reorder_airports")
        assertEquals("Manage Airports", title())
        val (list, callback) = gesture()
        fun row(code: String) = list.findContainingViewHolder(device.find(code)!!)!!
        callback.onMove(list, row("ATL"), row("JFK")) // drag ATL below JFK
        device.settle()
        assertEquals("JFK,ATL,DCA", prefs.getString("FAVORITE_AIRPORT", null))
        callback.onSwiped(row("DCA"), ItemTouchHelper.LEFT)
        device.settle()
        assertEquals("JFK,ATL", prefs.getString("FAVORITE_AIRPORT", null))

        device.exec("tab navigation_dashboard")
        device.exec("tab navigation_my_airports")
        assertTrue(waitUntil { card("JFK") != null })
        assertNull(card("DCA"))
        assertTrue(card("JFK")!!.top < card("ATL")!!.top)
        assertNull(device.find("home_fragment_banner")) // once a session
    }

    /** Slip 3: "Details" as the home screen (set by an older version; nothing in this one offers it) was never applied. */
    @Test
    fun theDetailsHomeScreenShowsWhenMyAirportsComesBack() {
        returningUser("ATL", "JFK")
        prefs.edit().putString("HOME_SCREEN", "Details").commit()
        launchToDashboard()
        device.exec("tab navigation_my_airports")
        assertTrue(waitUntil { child() is HomeSummaryFragment })
        device.exec("tap search_airports")
        device.exec("back")
        assertTrue(waitUntil { child() is HomeDetailsFragment && device.find("airports_view_pager") != null })
        assertEquals("ATL", title())
    }
}
