/*
 * Builds the argument-free navigation action that leads from the dashboard settings screen to the
 * view order screen.
 */
package gov.welsarix.mytsa.ui.more.dashboard_settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import gov.welsarix.mytsa.R

class DashboardSettingsFragmentDirections private constructor() {
    companion object {
        fun actionDashboardSettingsFragmentToDashViewOrderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_dashboardSettingsFragment_to_dashViewOrderFragment)
    }
}
