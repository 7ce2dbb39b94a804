/*
 * Checks that a launch with nothing saved starts on the splash activity and, once start-up work
 * ends, shows the tutorial's Get Started button.
 */
package gov.welsarix.mytsa

import gov.welsarix.mytsa.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun firstLaunchSyncsThenShowsTheTutorial() {
        assertTrue(device.launch().contains("started SplashActivity"))
        assertTrue(device.activity() is SplashActivity)
        assertTrue(waitUntil { device.exec("screen").contains("get_started_button") })
    }
}
