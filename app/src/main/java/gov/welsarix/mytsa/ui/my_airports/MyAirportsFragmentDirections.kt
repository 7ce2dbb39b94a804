/*
 * Builds argument-free navigation directions out of the My Airports screen, each wrapping one
 * action id for NavController.navigate. The private constructor leaves the companion functions as
 * the only entry point.
 */
package gov.welsarix.mytsa.ui.my_airports

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import gov.welsarix.mytsa.R

class MyAirportsFragmentDirections private constructor() {
    companion object {
        fun actionNavigationMyAirportToAirportMapFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_navigation_my_airport_to_airport_map_fragment)

        fun actionNavigationMyAirportsToAirportDetails(): NavDirections = ActionOnlyNavDirections(R.id.action_navigation_my_airports_to_airportDetails)
    }
}
