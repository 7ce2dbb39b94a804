/*
 * Follows one geofence journey: after onboarding, a boot broadcast starts location updates, the
 * first update puts up fences around nearby airports, and a later update inside BWI's fence posts
 * a notice. Each device.exec returns what happened during that step, so jobs run, notices posted
 * and crashes are checked step by step. Tapping the notice must start MainActivity on BWI's
 * preview.
 */
package gov.welsarix.tsa.mytsa

import gov.welsarix.tsa.mytsa.fragments.AirportPreviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** After boot, geofences on the nearest airports; entering one posts a notice that opens that airport. */
class GeofenceTest : AppTest() {
    @Test
    fun afterBootEnteringAnAirportsFencePostsANoticeThatOpensIt() {
        onboard() // location and notifications allowed, airports stored
        device.exec("location 39.40 -76.90") // some 15 miles from BWI
        val boot = device.exec("broadcast android.intent.action.BOOT_COMPLETED")
        assertTrue(boot, boot.contains("job GeofenceIntentService ran")) // asks for location updates
        // This point is inside no fence, so the update must set them up without posting anything.
        val first = device.exec("location 39.30 -76.80") // the first update: fences go up, none is entered
        assertTrue(first, first.contains("job GeofenceIntentService ran"))
        assertFalse(first, first.contains("notification:"))
        val enter = device.exec("location 39.1800 -76.6700") // within BWI's 2 miles
        assertTrue(enter, enter.contains("job GeofenceTransitionsIntentService ran") && enter.contains("notification: You are near BWI: Open MyTSA for checkpoint wait times at BWI."))
        // All three steps' output is checked together, so a crash in any of them fails.
        assertFalse(boot + first + enter, (boot + first + enter).contains("crash:"))
        assertTrue(device.exec("tap You are near BWI").contains("started MainActivity"))
        assertTrue(waitUntil { shown() is AirportPreviewFragment && device.find("airport_name") != null })
        assertEquals("BWI", title())
    }
}
