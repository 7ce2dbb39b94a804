/*
 * Walks the first launch from the welcome pager through the notification and location pages to the
 * terms, checking the flag each step sets: tutorial_completed after Get Started, and
 * setup_completed only after Agree. The second test seeds both flags and checks that the splash
 * screen hands straight over to the main activity on the Dashboard.
 */
package gov.welsarix.mytsa

import gov.welsarix.mytsa.ui.nav.NavActivity
import gov.welsarix.mytsa.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The first launch's tutorial, permission pages and terms; a returning launch goes straight in. */
class OnboardingTest : AppSteps() {
    @Test
    fun firstLaunchWalksTheTutorialPermissionsAndTermsIntoTheApp() {
        device.launch()
        assertTrue(waitUntil { device.find("get_started_button") != null })
        assertEquals("Welcome to MyTSA", text("title_label"))
        device.exec("swipe view_pager -300 0")
        assertTrue(waitUntil { text("title_label") == "Airports That Matter Most" })
        device.exec("tap get_started_button")
        assertTrue(prefs.getBoolean("tutorial_completed", false))
        assertEquals("Stay Informed", text("title_label"))
        // Each Next tap is expected to request and be granted one permission, notifications first,
        // then fine location.
        assertTrue(device.exec("tap next_button").contains("allowed android.permission.POST_NOTIFICATIONS"))
        assertEquals("Find Nearby Airports", text("title_label"))
        assertTrue(device.exec("tap next_button").contains("allowed android.permission.ACCESS_FINE_LOCATION"))
        device.exec("tap disagree_button")
        assertNotNull(device.find("Thank you for downloading MyTSA. You must agree to the terms of service in order to use this app."))
        device.exec("tap OK")
        // Disagreeing and dismissing the dialog leaves the user on the splash activity with setup
        // still incomplete.
        assertTrue(device.activity() is SplashActivity)
        assertFalse(prefs.getBoolean("setup_completed", false))
        assertTrue(device.exec("tap agree_button").contains("started NavActivity"))
        assertTrue(prefs.getBoolean("setup_completed", false))
        assertEquals("Dashboard", text("toolbar_title"))
    }

    @Test
    fun returningLaunchOpensTheAppWithoutTheTutorial() {
        prefs.edit().putBoolean("tutorial_completed", true).putBoolean("setup_completed", true).commit()
        val shown = StringBuilder(device.launch())
        // Output printed while waiting for the main activity is added to the launch output, so the
        // order of finish and start is checked in one string.
        shown.append(printedUntil { device.activity() is NavActivity })
        assertTrue(shown.toString(), shown.contains("finished SplashActivity\nstarted NavActivity"))
        assertTrue(waitUntil { text("toolbar_title") == "Dashboard" && device.find("precheck_button") != null })
    }
}
