/*
 * Wraps the four navigation actions out of the More screen as argument-free directions.
 * MoreFragment itself navigates by raw action ids, and the web view action carries no url or
 * title, so those must be supplied separately, as the fragment does with a Bundle.
 */
package gov.welsarix.mytsa.ui.more

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import gov.welsarix.mytsa.R

class MoreFragmentDirections private constructor() {
    companion object {
        fun actionNavigationMoreToKTNFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_navigation_more_to_KTNFragment)
        fun actionNavigationMoreLaunchAppTutorial(): NavDirections = ActionOnlyNavDirections(R.id.action_navigation_more_launch_app_tutorial)
        fun actionNavigationMoreToWebViewFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_navigation_more_to_WebViewFragment)
        fun actionNavigationMoreToDashboardSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_navigation_more_to_dashboardSettingsFragment)
    }
}
