/*
 * Drives the app through AppTest's device helpers from the More tab to the wait-times help. It
 * checks the settings link, then checks that the tutorial activity opens with a two-page pager
 * whose tabs switch pages, and finally backs out to MainActivity.
 */
package gov.welsarix.tsa.mytsa

import androidx.viewpager.widget.ViewPager
import gov.welsarix.tsa.mytsa.activities.AboutWaitTimesActivity
import gov.welsarix.tsa.mytsa.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AboutWaitTimesTest : AppTest() {

    @Test
    fun aboutWaitTimesShowsItsTwoTutorialPagesAndCloses() {
        startReturning("33.4342 -112.0116")
        device.exec("tab navigation_more")
        device.exec("tap ask_tsa_about_wait_times")
        // The first top-list entry must open the app's system settings page, judged from the text
        // exec returns.
        assertTrue(device.exec("tap about_wait_times_top_list_1").contains("APPLICATION_DETAILS_SETTINGS package:gov.welsarix.tsa.mytsa"))
        assertTrue(device.exec("tap about_wait_times_show_me").contains("started AboutWaitTimesActivity"))

        val pager = device.find("about_wait_times_pager") as ViewPager
        assertEquals(2, pager.adapter!!.count)
        assertTrue(device.find("Summary Tab") != null && device.find("Details Tab") != null)
        assertTrue(text("The summary home screen shows the latest reported wait on each airport card.") != null)
        device.exec("tap Details Tab")
        assertEquals(1, pager.currentItem)
        assertTrue(text("The details screen shows each report and lets you confirm it or report a new wait.") != null)

        // A single back must leave the tutorial activity in front; only its own back button
        // finishes it.
        device.exec("back")
        assertTrue(device.activity() is AboutWaitTimesActivity)
        assertTrue(device.exec("tap activity_about_wait_times_back_button").contains("finished AboutWaitTimesActivity"))
        assertTrue(device.activity() is MainActivity)
        // Back on MainActivity, the app bar still shows the wait-times help title.
        assertEquals("About Wait Times", text("app_bar_main_text_view"))
    }
}
