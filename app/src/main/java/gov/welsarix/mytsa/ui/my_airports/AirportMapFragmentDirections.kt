/*
 * Builds the argument-free NavDirections for the action from the airport map to airport details;
 * the private constructor leaves only the companion factory.
 */
package gov.welsarix.mytsa.ui.my_airports

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import gov.welsarix.mytsa.R

class AirportMapFragmentDirections private constructor() {
    companion object {
        fun actionNavigationAirportMapToAirportDetails(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_navigation_airport_map_to_airportDetails)
        }
    }
}
