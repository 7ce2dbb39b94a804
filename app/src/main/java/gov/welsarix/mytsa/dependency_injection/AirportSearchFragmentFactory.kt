/*
 * Supplies AirportSearchFragment instances to a FragmentManager, passing their dependencies by
 * constructor. Dagger provides the location service, collection view model and analytics service,
 * while the card click listener is handed in for each use through
 * AirportSearchFragmentFactoryCreator.
 */
package gov.welsarix.mytsa.dependency_injection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.ui.my_airports.AirportCardClickListener
import gov.welsarix.mytsa.ui.my_airports.AirportCollectionViewModel
import gov.welsarix.mytsa.ui.my_airports.AirportSearchFragment

class AirportSearchFragmentFactory @AssistedInject constructor(
    private val locationService: LocationService,
    private val airportCollectionViewModel: AirportCollectionViewModel,
    private val analyticsService: AnalyticsService,
    @Assisted("clickListener") private val airportCardClickListener: AirportCardClickListener) :
    FragmentFactory()
{
    /**
     * Ignores className, so every fragment requested from this factory becomes an
     * AirportSearchFragment built from the same four dependencies.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return AirportSearchFragment(
            locationService, airportCollectionViewModel,
            analyticsService, airportCardClickListener
        )
    }
}
