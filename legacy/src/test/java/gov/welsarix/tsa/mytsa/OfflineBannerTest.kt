/*
 * Launches a returning user, then switches the network off and on and reads the fading text of
 * offline_banner. It matches the last-update time against the APP_LAST_UPDATED preference
 * formatted the same way.
 */
package gov.welsarix.tsa.mytsa

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The offline banner when the connection drops, taking turns with the time of the last update. */
class OfflineBannerTest : AppTest() {
    @Test
    fun losingTheConnectionShowsTheBannerWithTheLastUpdate() {
        returningUser("ATL")
        launchToDashboard()
        val updated = prefs.getLong("APP_LAST_UPDATED", 0)
        val format = SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault())
        // APP_LAST_UPDATED holds epoch seconds, hence the times 1000; comparing only the first 10
        // characters, the MM/dd/yyyy date, checks that the launch fetched data today.
        assertEquals(format.format(Date()).substring(0, 10), format.format(Date(updated * 1000)).substring(0, 10)) // today's fetch
        device.exec("net off")
        assertEquals("No network connection", text(device.find("offline_banner")!!, "fading_text_view"))
        assertTrue(waitUntil { text(device.find("offline_banner")!!, "fading_text_view")!!.startsWith("Data last updated") })
        assertEquals("Data last updated " + format.format(Date(updated * 1000)), text(device.find("offline_banner")!!, "fading_text_view"))
        device.exec("net on")
        assertNull(device.find("offline_banner"))
    }
}
