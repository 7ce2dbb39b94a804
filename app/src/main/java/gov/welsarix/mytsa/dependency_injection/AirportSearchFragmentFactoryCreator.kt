/*
 * Assisted factory that builds an AirportSearchFragmentFactory. The click listener comes from the
 * caller and the other dependencies come from the graph.
 */
package gov.welsarix.mytsa.dependency_injection

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

import gov.welsarix.mytsa.ui.my_airports.AirportCardClickListener

@AssistedFactory
interface AirportSearchFragmentFactoryCreator {
    fun create(@Assisted("clickListener")clickListener: AirportCardClickListener): AirportSearchFragmentFactory
}
