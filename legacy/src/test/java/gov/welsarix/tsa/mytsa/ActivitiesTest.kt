/*
 * Builds each onboarding and tutorial activity with Robolectric, lets the main looper run for 100
 * ms and checks that a view with the expected id name exists. Where that view is a ViewPager,
 * every page is visited and the TabLayout's selected tab must follow it.
 */
package gov.welsarix.tsa.mytsa

import android.app.Activity
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import gov.welsarix.tsa.mytsa.activities.AbbreviatedOnboardingActivity
import gov.welsarix.tsa.mytsa.activities.OnboardingActivity
import gov.welsarix.tsa.mytsa.activities.RelaunchTutorialActivity
import gov.welsarix.tsa.mytsa.activities.TutorialActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The activities the jobs here do not start (and the relaunched tutorial's every page) inflate their screens. */
class ActivitiesTest : AppTest() {

    @Test
    fun onboardingAndTutorialActivitiesInflateTheirScreens() {
        // Frames follow the clock, so the onboarding tutorial's endless animation advances only as time passes.
        ShadowChoreographer.setPaused(true)
        // Pairs each activity class with the resource id name of a view its layout must contain;
        // both tutorial activities share tutorial_viewpager.
        for ((type, shown) in listOf<Pair<Class<out Activity>, String>>(OnboardingActivity::class.java to "onboarding_get_started",
                AbbreviatedOnboardingActivity::class.java to "abbreviated_onboarding_get_started_button",
                TutorialActivity::class.java to "tutorial_viewpager", RelaunchTutorialActivity::class.java to "tutorial_viewpager")) {
            // setup runs create, start, resume and visible, so the layout is inflated before the
            // lookup.
            val activity = Robolectric.buildActivity(type).setup().get()
            // Runs posted work and any paused-choreographer frames that fall due within 100 ms
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The id is resolved from its name at run time; a name the app lacks makes the lookup
            // fail, and the assert reports the activity's simple name.
            val view = activity.findViewById<android.view.View>(activity.resources.getIdentifier(shown, "id", activity.packageName))
            assertNotNull(type.simpleName, view)
            (view as? ViewPager)?.let { pager ->
                for (page in 0 until pager.adapter!!.count) {
                    // Setting the page and then idling lets the pager build it and the tab
                    // listener update before the assertion.
                    pager.currentItem = page
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    // Each page inflates, and the progress dots follow it.
                    assertEquals(page, activity.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
                }
            }
        }
    }
}
