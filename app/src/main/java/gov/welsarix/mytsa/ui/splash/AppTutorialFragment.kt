/*
 * Shows the first-launch welcome pager and its Get Started button. Three tutorial pages are built
 * here from string and drawable resources, and a tab strip is kept in step with the pager. Tapping
 * Get Started logs the tap, stores the completed flag in Preferences and only then navigates to
 * the notification step. Both dependencies arrive through the constructor, so the fragment must be
 * created by a fragment factory that supplies them; the default no-argument creation path cannot
 * build it.
 */
package gov.welsarix.mytsa.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.databinding.FragmentAppTutorialBinding
import gov.welsarix.mytsa.dependency_injection.Preferences
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.ui.more.launch_tutorial.LaunchTutorialViewPagerAdapter
import javax.inject.Inject

/**
 * The welcome tutorial of the first launch. Get Started marks it completed, so later launches skip
 * it, and moves on to the notification setup.
 */
class AppTutorialFragment @Inject constructor(
    private val pref: Preferences,
    private val analyticsService: AnalyticsService
) : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView. The `binding` getter
     * throws outside that window, so it must not be touched from callbacks that can outlive the
     * view.
     */
    private var _binding: FragmentAppTutorialBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAppTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version is a fixed literal formatted into the more_version string; it is not read
        // from the installed package.
        binding.versionNumber.text = String.format(getString(R.string.more_version), "4.5.0")
        binding.viewPager.adapter = LaunchTutorialViewPagerAdapter(
            this,
            arrayListOf(
                page(R.string.tutorial_welcome_title, R.string.tutorial_welcome_description, R.drawable.tutorial_welcome),
                page(R.string.airports_matter_most_title, R.string.airports_matter_most_description, R.drawable.tutorial_airports),
                page(R.string.plan_for_your_trip_title, R.string.plan_for_your_trip_description, R.drawable.map_airport)
            ),
            analyticsService
        )
        // An empty configuration lambda still gives one tab per page with no text, and attach
        // keeps the selected tab and the current page in step.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

        binding.getStartedButton.setOnClickListener {
            analyticsService.trackEvent(FAConstants.Screen.WELCOME, FAConstants.Action.TAP, "Get Started")
            // The flag is written before navigating, so the tutorial counts as done even if the
            // user leaves during a later onboarding step.
            pref.isTutorialCompleted = true
            findNavController().navigate(R.id.action_appTutorialFragment_to_notificationFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view tree so the fragment, which can outlive its view, does not hold
        // on to it.
        _binding = null
    }

    /**
     * Each page is a new TutorialBaseViewFragment. The title and description are resolved to text
     * here, and the image is passed as a resource id, under keys that must match what that
     * fragment reads.
     */
    private fun page(title: Int, description: Int, image: Int) = TutorialBaseViewFragment().also {
        it.arguments = bundleOf("title_label" to getString(title), "description_label" to getString(description), "image_view" to image)
    }
}
