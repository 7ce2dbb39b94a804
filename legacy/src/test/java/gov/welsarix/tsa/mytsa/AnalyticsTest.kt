/*
 * Checks the analytics trail of a first launch: onboarding, the dashboard, then a tap on its Can I
 * Bring card. Both analytics services' hits are read back from Robolectric's ShadowLog under their
 * tags, in the key=value form the regex and substrings below match. Screens are compared in order;
 * events are only checked for presence.
 */
package gov.welsarix.tsa.mytsa

import gov.welsarix.tsa.mytsa.fragments.CanIBringFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** The screens shown and the user's actions go to Google Analytics and Firebase Analytics. */
class AnalyticsTest : AppTest() {
    /**
     * Messages logged under the tag, in the order they were logged.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun onboardingAndTheDashboardRecordScreensAndEvents() {
        onboard()
        assertTrue(waitUntil { device.find("dashboard_card_cib") != null })
        device.exec("tap dashboard_card_cib")
        // Waiting for the item name makes sure the Can I Bring screen has shown, and its hits been
        // logged, before the logs are read.
        assertTrue(waitUntil { shown() is CanIBringFragment && text("can_i_bring_name_text_view") != null })
        // Pulls the screen name out of each screenview hit; only the first six are compared, so
        // later screens may follow in any form.
        val screens = logs("GoogleAnalytics").mapNotNull { Regex("screen=([^,}]*), type=screenview").find(it)?.groupValues?.get(1) }
        assertEquals(listOf("Splash loading", "Onboarding welcome to MyTSA", "Onboarding notifications permissions",
            "Onboarding location services permissions", "Onboarding terms of services", "Dashboard"), screens.take(6))
        val events = logs("GoogleAnalytics").filter { "type=event" in it }
        assertTrue(events.toString(), events.any { "action=Onboarding allow location services, category=Onboarding, label=true" in it })
        assertTrue(events.toString(), events.any { "action=Onboarding agree to terms of service, category=Onboarding, label=true" in it })
        assertTrue(events.toString(), events.any { "action=Can I bring card, category=Can I bring card, label=Can I bring card, screen=Dashboard" in it })
        val firebase = logs("FirebaseAnalytics")
        assertTrue(firebase.toString(), "screen_view {screen_class=MainActivity, screen_name=Dashboard}" in firebase)
        assertTrue(firebase.toString(), "select_content {item_id=Onboarding agree to terms of service, item_name=Onboarding}" in firebase)
    }
}
