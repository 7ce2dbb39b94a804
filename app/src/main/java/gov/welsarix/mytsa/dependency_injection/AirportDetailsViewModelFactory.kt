/*
 * Builds an AirportDetailsViewModel through Dagger assisted injection, taking the airport short
 * code at call time.
 */
package gov.welsarix.mytsa.dependency_injection

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

import gov.welsarix.mytsa.ui.my_airports.airport_details.AirportDetailsViewModel

@AssistedFactory
interface AirportDetailsViewModelFactory {
    fun create(@Assisted("shortCode")shortCode: String): AirportDetailsViewModel
}
