/*
 * Builds the pager's four page fragments anew each time the view is created and hands them, with
 * the analytics service, to LaunchTutorialViewPagerAdapter. TabLayoutMediator then keeps the tab
 * strip in step with the pager. The binding is cleared in onDestroyView so the view is not kept
 * past its lifetime.
 */
package gov.welsarix.mytsa.ui.more.launch_tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import gov.welsarix.mytsa.databinding.FragmentLaunchAppTutorialBinding
import gov.welsarix.mytsa.networking.AnalyticsService
import javax.inject.Inject

/**
 * The tutorial opened from More: four swipeable pages, with one tab dot per page.
 */
class LaunchAppTutorialFragment @Inject constructor(
    private val analyticsService: AnalyticsService
) : Fragment() {
    private var _binding: FragmentLaunchAppTutorialBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLaunchAppTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list order here is the order in which the pages appear. Adding a page needs no tab
        // code, because the mediator makes one tab per adapter item.
        binding.launchAppTutorialViewPager.adapter = LaunchTutorialViewPagerAdapter(
            this,
            arrayListOf(AirportsMatterMostFragment(), PlanForYourTripFragment(), CustomizeContentFragment(), LearnMoreTravelGuidesFragment()),
            analyticsService
        )
        // attach() must come after the adapter is set, since the mediator needs the pager's
        // adapter when it attaches; the empty configurator gives the tabs no text.
        TabLayoutMediator(binding.launchAppTutorialTabLayout, binding.launchAppTutorialViewPager) { _, _ -> }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
