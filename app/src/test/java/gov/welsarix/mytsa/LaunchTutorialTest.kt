/*
 * Opens the tutorial from More and swipes left through its pages, checking at each step the title
 * view's text against the expected page.
 */
package gov.welsarix.mytsa

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The tutorial opened from More shows its four pages. */
class LaunchTutorialTest : AppSteps() {
    @Test
    fun tutorialFromMoreShowsItsFourPages() {
        returningLaunch()
        device.exec("tab navigation_more")
        device.exec("tap App Tutorial")
        assertEquals("App Tutorial", text("toolbar_title"))
        val pages = listOf("airports_matter_most_title_label" to "Airports That Matter Most", "plan_your_trip_title_label" to "Plan For Your Trip",
            "customize_content_title_label" to "Customize Your Dashboard", "travel_guides_title_label" to "Learn More With Travel Guides")
        for ((i, page) in pages.withIndex()) {
            if (i > 0) device.exec("swipe launch_app_tutorial_view_pager -300 0")
            // Exactly one of the four title views being found shows the pager has settled on a
            // single page.
            assertTrue(page.second, waitUntil { text(page.first) == page.second && pages.count { device.find(it.first) != null } == 1 })
        }
    }
}
