/*
 * Builds a menu screen of links and settings. On creation it shows a formatted version label, and
 * each time it resumes it refreshes the location and notification status labels. Click handlers
 * then do one of four things: navigate to other in-app screens by action id, open a web view
 * screen with a url and title passed in a Bundle, open the system app-details settings screen, or
 * open external web pages with ACTION_VIEW intents. Most external and settings taps log an
 * analytics event first under this screen's name. The binding exists only from onCreateView to
 * onDestroyView, and every handler and label update depends on it.
 */
package gov.welsarix.mytsa.ui.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.databinding.FragmentMoreBinding
import gov.welsarix.mytsa.dependency_injection.LocationService
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.utils.openIntent

import javax.inject.Inject

class MoreFragment @Inject constructor(
    private val locationService: LocationService,
    private val analyticsService: AnalyticsService
) : Fragment() {

    private val screenName = FAConstants.Screen.MORE
    private var _binding: FragmentMoreBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoreBinding.inflate(inflater, container, false)

        with(binding) {
            val versionTemplate = getString(R.string.more_version)
            // The version string is passed through the more_version template, so the template's
            // placeholder decides where the version appears.
            val version = String.format(versionTemplate, "4.5.0")
            versionNumber.text = version
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Both labels are refreshed here rather than once at creation, so changes the user makes
        // in the system settings screen opened below show up on return.
        setLocationValue()
        setNotificationValue()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // start: Known Traveler Number Settings Item
        binding.ktnLink.setOnClickListener {
            // This action and the other navigate calls below use raw action ids from the
            // navigation graph instead of the generated directions.
            findNavController().navigate(R.id.action_navigation_more_to_KTNFragment)
        }

        // start: Ask TSA Settings Items
        binding.itemAskTsaLaunchTutorial.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_more_launch_app_tutorial)
        }
        binding.itemAskTsaAboutWaitTimes.setOnClickListener {
            // The "url" and "title" keys are what the web view destination receives. Renaming them
            // here changes what it gets under those keys. The same pattern repeats for the three
            // information items below.
            val args = Bundle()
            args.putString("url", resources.getString(R.string.more_url_about_wait_times))
            args.putString("title", resources.getString(R.string.more_item_about_wait_times))
            findNavController().navigate(R.id.action_navigation_more_to_WebViewFragment, args)
        }

        // start: Information Settings Items
        binding.informationTos.setOnClickListener {
            val args = Bundle()
            args.putString("url", resources.getString(R.string.more_url_terms_of_service))
            args.putString("title", resources.getString(R.string.more_item_terms_of_service))
            findNavController().navigate(R.id.action_navigation_more_to_WebViewFragment, args)
        }
        binding.informationFeedsCredits.setOnClickListener {
            val args = Bundle()
            args.putString("url", resources.getString(R.string.more_url_feeds_and_credits))
            args.putString("title", resources.getString(R.string.more_item_feeds_credits))
            findNavController().navigate(R.id.action_navigation_more_to_WebViewFragment, args)
        }
        binding.informationPrivacyPolicy.setOnClickListener {
            val args = Bundle()
            args.putString("url", resources.getString(R.string.more_url_privacy_policy))
            args.putString("title", resources.getString(R.string.more_item_privacy_policy))
            findNavController().navigate(R.id.action_navigation_more_to_WebViewFragment, args)
        }

        // start: Settings Items
        binding.settingsLocationLayout.setOnClickListener {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.TAP,
                "Open Settings"
            )
            // If the fragment is detached, context is null and the tap does nothing beyond the
            // analytics event already sent.
            context?.let { it1 ->
                it1.openIntent(
                    goToAppSettings()
                )
            }
        }
        // Opens the same app-details settings screen as the location row and logs the same "Open
        // Settings" label, so analytics does not tell the two rows apart.
        binding.settingsNotificationLayout.setOnClickListener {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.TAP,
                "Open Settings"
            )
            context?.let { it1 ->
                it1.openIntent(
                    goToAppSettings()
                )
            }
        }

        // start: Travel Guides Items
        binding.tgChecklist.setOnClickListener {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.TAP,
                "Guides - Travel Checklist"
            )
            // startActivity with ACTION_VIEW hands the address to whatever app handles it, usually
            // a browser. Each travel-guide item below follows the same log-then-open pattern with
            // its own label and address.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.tsa.gov/travel/travel-tips/travel-checklist")
                )
            )
        }
        binding.tgIdentification.setOnClickListener {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.TAP,
                "Guides - Identification"
            )
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.tsa.gov/travel/security-screening/identification")
                )
            )
        }
        binding.tgLiquidsRule.setOnClickListener {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.TAP,
                "Guides - Liquids"
            )
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.tsa.gov/travel/security-screening/liquids-rule")
                )
            )
        }
        binding.tgDisability.setOnClickListener {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.TAP,
                "Guides - Medical"
            )
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.tsa.gov/travel/special-procedures")
                )
            )
        }
        binding.tgMilitaryPersonnel.setOnClickListener {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.TAP,
                "Guides - Military"
            )
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.tsa.gov/travel/special-procedures/military-travelers")
                )
            )
        }
        binding.tgTravelWithChildren.setOnClickListener {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.TAP,
                "Guides - Travel with Children"
            )
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.tsa.gov/travel/special-procedures/traveling-children")
                )
            )
        }
        binding.tgSenior.setOnClickListener {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.TAP,
                "Guides - Senior"
            )
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.tsa.gov/travel/special-procedures/screening-passengers-75-and-older")
                )
            )
        }
        binding.tgLawEnforcement.setOnClickListener {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.TAP,
                "Guides - Law Enforcement"
            )
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.tsa.gov/travel/law-enforcement")
                )
            )
        }

        // start: Settings in App
        binding.settingsDashboard.setOnClickListener {
            // The dashboard settings screen is navigated to without an analytics event, like the
            // other in-app navigation items.
            findNavController().navigate(R.id.action_navigation_more_to_dashboardSettingsFragment)
        }
    }

    /**
     * Builds an intent for the system app-details settings page of this app's package. The package
     * comes from the hosting activity, and FLAG_ACTIVITY_NEW_TASK is assigned rather than added,
     * so it is the only flag set.
     */
    private fun goToAppSettings(): Intent {
        val intent =
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + (activity?.packageName))
            )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    /**
     * The checks run in order and the first one that fails picks the label. Device-wide location
     * off gives "disabled" even when the app-level check would also fail. Device on but app off
     * gives "off". Only when both pass is "on" shown.
     */
    private fun setLocationValue() {
        if (!locationService.isLocationEnabled()) {
            binding.settingsLocationValue.text =
                getString(R.string.more_item_location_services_disabled)
        } else if (!locationService.isAppLocationEnabled()) {
            binding.settingsLocationValue.text =
                getString(R.string.more_item_location_services_off)
        } else {
            binding.settingsLocationValue.text =
                getString(R.string.more_item_location_services_on)
        }
    }

    private fun setNotificationValue() {
        // requireContext is safe here because this is only called from onResume, while the
        // fragment is attached. The result reflects whether notifications are enabled for the
        // whole app, as reported by NotificationManagerCompat.
        val isNotificationEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        if(isNotificationEnabled) {
            binding.settingsNotificationValue.text =
                getString(R.string.more_item_notification_services_on)
        } else {
            binding.settingsNotificationValue.text =
                getString(R.string.more_item_notification_services_off)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold the destroyed view, which matters
        // because fragments on the back stack outlive their views.
        _binding = null
    }

}
