/*
 * Taps each bottom navigation tab in turn and checks the toolbar title it shows, ending back on
 * Dashboard. It then turns the simulated network off and on to check that the No Network
 * Connection banner comes and goes.
 */
package gov.welsarix.mytsa

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The main screen's five tabs with their titles, and the banner while the network is down. */
class NavigationTest : AppSteps() {
    @Test
    fun eachTabShowsItsScreenWithItsTitle() {
        returningLaunch()
        for ((tab, title) in listOf("navigation_my_airports" to "My Airports", "navigation_can_i_bring" to "Can I Bring?",
            "navigation_ask_tsa" to "AskTSA", "navigation_more" to "More", "navigation_dashboard" to "Dashboard")) {
            device.exec("tab $tab")
            assertEquals(title, text("toolbar_title"))
        }
    }

    @Test
    fun bannerShowsWhileTheNetworkIsDown() {
        returningLaunch()
        device.exec("net off")
        assertNotNull(device.find("No Network Connection"))
        device.exec("net on")
        // The banner's removal is awaited, while its appearance was checked at once.
        assertTrue(waitUntil { device.find("No Network Connection") == null })
    }
}
