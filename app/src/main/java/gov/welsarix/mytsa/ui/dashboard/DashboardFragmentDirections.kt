/*
 * Wraps the single dashboard-to-airport-details navigation action as argument-free directions that
 * a nav controller can follow.
 */
package gov.welsarix.mytsa.ui.dashboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import gov.welsarix.mytsa.R

class DashboardFragmentDirections private constructor() {
    companion object {
        fun actionNavigationDashboardToAirportDetailsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_navigation_dashboard_to_airportDetailsFragment)
    }
}
