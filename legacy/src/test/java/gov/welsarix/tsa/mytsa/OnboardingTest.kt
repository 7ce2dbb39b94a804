/*
 * Launches the app with no stored settings, or with a returning user's settings altered, and
 * follows onboarding by tapping ids and reading the screen text the device commands return. The
 * checks fall on the activity in front, the started and finished lines in the command output, and
 * the preferences each step writes: ONBOARDING_COMPLETE, LOCATION_SERVICES,
 * AGREED_TO_TERMS_AND_SERVICE and VERSION_AT_LAST_OPENING.
 */
package gov.welsarix.tsa.mytsa

import android.app.AlertDialog
import gov.welsarix.tsa.mytsa.activities.AbbreviatedOnboardingActivity
import gov.welsarix.tsa.mytsa.activities.OnboardingActivity
import gov.welsarix.tsa.mytsa.activities.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Onboarding after the splash's data load, the full one and the abbreviated one. */
class OnboardingTest : AppTest() {
    @Test
    fun firstLaunchGoesThroughTheTutorialPermissionsAndTermsToTheDashboard() {
        device.launch()
        assertTrue(waitUntil { device.activity() is OnboardingActivity })
        assertTrue(device.exec("tap onboarding_get_started").contains("started TutorialActivity"))
        assertTrue(device.exec("screen").contains("Pack smart"))
        device.exec("tap tutorial_next_arrow")
        // The last page's star animation repeats endlessly, which the device stand-in can't run: skip from here.
        assertTrue(device.exec("screen").contains("Plan your trip"))
        assertTrue(device.exec("tap tutorial_button_skip").contains("finished TutorialActivity"))
        assertFalse(device.activity() is TutorialActivity)
        assertTrue(device.exec("screen").contains("Notifications"))
        // The Notifications page comes first, and its allow only moves on; the second allow, on
        // the next page, raises the location permission dialog.
        device.exec("tap onboarding_allow")
        assertTrue(device.exec("tap onboarding_allow").contains("permission dialog: allowed android.permission.ACCESS_FINE_LOCATION"))
        assertTrue(device.exec("screen").contains("Terms of Service"))
        // Both flags are set before the terms are answered, so onboarding counts as complete once
        // the permission pages are passed.
        assertTrue(prefs.getBoolean("ONBOARDING_COMPLETE", false) && prefs.getBoolean("LOCATION_SERVICES", false))
        val out = device.exec("tap onboarding_agree")
        assertTrue(out, out.contains("finished OnboardingActivity") && out.contains("started MainActivity"))
        assertTrue(prefs.getBoolean("AGREED_TO_TERMS_AND_SERVICE", false))
        assertTrue(waitUntil { device.find("dashboard_card_cib") != null })
        assertEquals("Home", (device.find("app_bar_main_text_view") as android.widget.TextView).text)
    }

    @Test
    fun disagreeingWithTheTermsClosesTheApp() {
        device.launch()
        assertTrue(waitUntil { device.activity() is OnboardingActivity })
        // Skips, allows the first permission page, refuses the second and disagrees with the
        // terms, which brings up an alert dialog.
        for (step in listOf("tap onboarding_button_skip", "tap onboarding_allow", "tap onboarding_do_not_allow", "tap onboarding_disagree_and_exit"))
            device.exec(step)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(device.exec("screen").contains("You need to agree to the terms of service"))
        // Pressing the dialog's positive button closes the app: once settled, no activity is left,
        // and neither the terms flag nor the location flag was stored as true.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        device.settle()
        assertNull(device.activity())
        assertFalse(prefs.getBoolean("AGREED_TO_TERMS_AND_SERVICE", false))
        assertFalse(prefs.getBoolean("LOCATION_SERVICES", false))
    }

    /**
     * The abbreviated onboarding: only for a user coming from a version that recorded its tutorial as seen
     * but no version (nothing in this version writes HAS_VIEWED_ABBREVIATED_TUTORIAL, and it has no pages).
     */
    @Test
    fun anUpdateFromAnOlderVersionShowsTheAbbreviatedOnboardingOnce() {
        returningUser()
        prefs.edit().remove("VERSION_AT_LAST_OPENING").putBoolean("HAS_VIEWED_ABBREVIATED_TUTORIAL", true).commit()
        device.launch()
        assertTrue(waitUntil { device.activity() is AbbreviatedOnboardingActivity })
        assertTrue(device.exec("screen").contains("Here is what is new in version 3.9.5."))
        device.exec("tap abbreviated_onboarding_get_started_button")
        // One arrow tap ends the abbreviated pages and starts MainActivity directly.
        assertTrue(device.exec("tap tutorial_next_arrow").contains("started MainActivity"))
        assertEquals(395, prefs.getInt("VERSION_AT_LAST_OPENING", 0))
        // With 395 now stored, the next launch goes through SplashActivity to the dashboard
        // instead of the abbreviated onboarding, which is why it shows only once.
        assertTrue(launchToDashboard().contains("started SplashActivity"))
    }
}
