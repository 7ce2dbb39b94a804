/*
 * Walks the whole first-launch onboarding and then a few screens on the More tab, and checks that
 * each screen view and tap was logged as an analytics event in its logged text form.
 */
package gov.welsarix.mytsa

import org.junit.Assert.assertTrue
import org.junit.Test

/** Screens and actions are logged as analytics events. */
class AnalyticsTest : AppSteps() {
    @Test
    fun screensAndActionsAreLogged() {
        firstLaunchThroughOnboarding()
        device.exec("tab navigation_more")
        device.exec("tap Travel Checklist")
        device.exec("tap ktn_link")
        val logged = events()
        for (event in listOf("screen_name {page_title=Welcome}", "track_action {action=Tap, label=Get Started, screen_name=Welcome}",
            "screen_name {page_title=Notification Setup}", "screen_name {page_title=Location Setup}", "screen_name {page_title=Terms of Service}",
            "screen_name {page_title=Dashboard}", "screen_name {page_title=More}",
            "track_action {action=Tap, label=Guides - Travel Checklist, screen_name=More}", "screen_name {page_title=Known Traveler Number}")) {
            // Checks only that each event is present, not their order or count; on failure the
            // message lists everything that was logged.
            assertTrue("$event in $logged", event in logged)
        }
    }
}
