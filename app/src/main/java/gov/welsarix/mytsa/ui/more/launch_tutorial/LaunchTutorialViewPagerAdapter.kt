/*
 * Feeds a ViewPager2 tutorial pages from a prebuilt fragment list and logs a swipe analytics event
 * whenever a page fragment is requested.
 */
package gov.welsarix.mytsa.ui.more.launch_tutorial

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants

import java.util.ArrayList

class LaunchTutorialViewPagerAdapter(
    val fragment: Fragment,
    private val fragments: ArrayList<Fragment>,
    private val analyticsService: AnalyticsService
) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        analyticsService.trackEvent(
            FAConstants.Screen.TUTORIAL,
            FAConstants.Action.SWIPE,
            "Swipe Tutorial"
        )
        // Returns the list's own instance, not a new one, so position must lie within the list.
        return fragments[position]
    }
}
