/*
 * Checks the dashboard's cards for favourite and closest airports, the emergency banner, the links
 * leading on from it and pull to refresh, plus two earlier faults. Every test runs with the
 * default time zone fixed at UTC-4 and put back afterwards, so the app's day for busy times
 * matches the airports'. Cards are found by airport code through card(), their lines read by view
 * id, and the FAA status colour through faaColour.
 */
package gov.welsarix.tsa.mytsa

import android.graphics.Color
import gov.welsarix.tsa.mytsa.fragments.AskTsaFragment
import gov.welsarix.tsa.mytsa.fragments.CanIBringFragment
import gov.welsarix.tsa.mytsa.fragments.HomeFragment
import gov.welsarix.tsa.mytsa.fragments.PrecheckReadMoreFragment
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The dashboard's banner and airport cards, the cards leading on, pull to refresh. */
class DashboardTest : AppTest() {
    /**
     * Captured when the test instance is made, before airportsZone changes it, so deviceZone can
     * put it back.
     */
    private val zone = TimeZone.getDefault()

    /** A phone in the airports' zone as the app counts it (UTC-5 and daylight saving: UTC-4), so days agree. */
    @Before
    fun airportsZone() = TimeZone.setDefault(TimeZone.getTimeZone("GMT-04:00"))

    @After
    fun deviceZone() = TimeZone.setDefault(zone)

    /**
     * Any of these four levels is accepted as a typical-wait line.
     */
    private val typical = Regex("(Not busy|Not too busy|Busy|Very busy)")

    @Test
    fun favouriteAndClosestAirportCardsBannerAndCardsLeadingOn() {
        report("JFK", 3)
        returningUser("ATL", "JFK")
        device.exec("location 39.72 -77.70") // near Hagerstown, outside its checkpoint area
        launchToDashboard()
        // HGR's typical wait and JFK's reported wait fill on their own requests, so both are
        // waited on before any card is read.
        val ready = waitUntil { card("HGR")?.let { text(it, "wait_time_value") } != null && card("JFK")?.let { text(it, "reported_wait_time_status") } != null }
        assertTrue(device.exec("screen"), ready)
        val atl = card("ATL")!!
        assertEquals("FAA reports no delays", text(atl, "home_airport_status"))
        assertEquals(Color.parseColor("#2E9D4F"), faaColour(atl))
        assertEquals("Open", text(atl, "home_precheck_lanes_status"))
        assertTrue(text(atl, "wait_time_value")!!.matches(typical))
        val jfk = card("JFK")!!
        assertEquals("FAA reports delays", text(jfk, "home_airport_status"))
        assertEquals(Color.parseColor("#F07F12"), faaColour(jfk)) // 47 minutes on average
        assertEquals("21-30 min.", text(jfk, "reported_wait_time_status"))
        val hgr = card("HGR")!!
        assertEquals("No FAA status for this airport", text(hgr, "home_airport_status"))
        assertEquals(Color.parseColor("#9AA0A6"), faaColour(hgr))
        assertEquals("No PreCheck", text(hgr, "home_precheck_lanes_status"))
        assertEquals("Not busy", text(hgr, "wait_time_value")) // the crowd service has no record of HGR

        // Pull to refresh fetches again: a report made meanwhile shows.
        report("ATL", 1)
        // The downward swipe on the container starts the refresh.
        device.exec("swipe dashboard_swipe_container 0 600")
        assertTrue(waitUntil { card("ATL")?.let { text(it, "reported_wait_time_status") } == "1-10 min." })

        assertTrue(waitUntil { device.find("emergency_banner")?.let { text(it, "emergency_banner_title") } == "Travel tip" })
        assertTrue(device.exec("tap emergency_banner").contains("opened outside the app: android.intent.action.VIEW https://www.tsa.gov/travel"))
        for ((view, screen) in listOf("card_view_all" to HomeFragment::class.java, "dashboard_card_cib" to CanIBringFragment::class.java,
                "dashboard_card_asktsa" to AskTsaFragment::class.java, "dashboard_card_tsapre_learn_more_button" to PrecheckReadMoreFragment::class.java)) {
            // Back on the dashboard before each tap, since the previous tap left it.
            device.exec("tab navigation_dashboard")
            device.exec("tap $view")
            assertTrue(view, screen.isInstance(shown()))
        }
        // The loop ends on PreCheck's read-more screen, whose title is checked here.
        assertEquals("TSA PreCheck", title())
    }

    /** With exactly two favourites and no closest airport only the first showed. */
    @Test
    fun twoFavouritesShowWithoutAClosestAirport() {
        returningUser("ATL", "JFK")
        launchToDashboard()
        assertTrue(waitUntil { card("ATL") != null })
        assertNotNull(card("JFK"))
        // With no location set there is no closest airport, and the settings button shows in its
        // place.
        assertNotNull(device.find("settings_button")) // where the closest airport would be
    }

    /** Busy times that could not be fetched were kept under an empty airport code. */
    @Test
    fun withNoServerTheCardSaysNoWaitTimesWereReported() {
        // Stopping the server before launch keeps the network up but makes every request fail, so
        // the card must fall back to its no-data texts.
        server.stop() // online, but no host answers
        returningUser("ATL")
        launchToDashboard()
        assertTrue(waitUntil { card("ATL") != null })
        assertEquals("No wait times reported in the last hour.", text(card("ATL")!!, "wait_time_value"))
        assertEquals("No FAA status for this airport", text(card("ATL")!!, "home_airport_status"))
    }
}
