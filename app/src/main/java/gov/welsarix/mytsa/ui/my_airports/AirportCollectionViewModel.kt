/*
 * Holds the airport list from the repository and derives from it the favorites in their saved
 * order, the airports nearest the last known location, and a search-filtered list. Data arrives
 * two ways: the repository's airport LiveData, observed for the object's whole life, feeds
 * refreshAirportList, and each location update recomputes the nearest airports. Both paths end by
 * setting didFinishUpdates to true, which observers use to redraw. Favorite toggles, recent-item
 * updates and reordering are written back to the repository from viewModelScope coroutines.
 */
package gov.welsarix.mytsa.ui.my_airports

import android.location.Location
import android.location.LocationManager
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.dependency_injection.LocationService
import gov.welsarix.mytsa.enums.AirportSortOrder
import gov.welsarix.mytsa.enums.ViewMode
import gov.welsarix.mytsa.repository.AirportRepository

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch

@Singleton
class AirportCollectionViewModel @Inject constructor(
    private val airportRepository: AirportRepository,
    private val locationService: LocationService,
) : ViewModel() {

    private val numberOfClosestAirports = 5
    /**
     * Null until the first refresh; afterwards holds up to numberOfClosestAirports pairs of
     * airport and distance in meters, nearest first, or an empty list when there is no location
     * fix.
     */
    internal var closestAirports: List<Pair<Airport, Double>>? = null

    internal var airports = emptyList<Airport>()
    internal var filteredAirports = emptyList<Airport>()
    internal var favoriteAirports = emptyList<Airport>()

    /**
     * distinctUntilChanged drops emissions equal to the previous value, so observers are not
     * redrawn for unchanged recents.
     */
    val recentAirports = airportRepository.recentAirports().distinctUntilChanged()

    private val didFinishUpdates = MutableLiveData(true)
    val didFinishUpdatesLiveData: LiveData<Boolean> get() = didFinishUpdates

    private val viewMode = MutableLiveData(ViewMode.DEFAULT)
    val viewModeLiveData: LiveData<ViewMode> get() = viewMode

    init {
        // Get airports for list and compute location closest locations
        airportRepository.allAirports().observeForever { updatedList ->
            refreshAirportList(updatedList)
        }
        // The callback is assigned before updates start, so every location update that follows
        // recomputes the nearest airports from the current airports list.
        locationService.didUpdateLocations = {
            closestAirports = getClosestAirports(airports, numberOfClosestAirports) ?: emptyList()
            didFinishUpdates.value = true
        }
        locationService.startUpdatingLocation()
    }

    /**
     * Stores the new list first because the closest-airport step reads location only, but the
     * favorites step uses the argument passed here.
     */
    internal fun refreshAirportList(airports: List<Airport>) {
        this@AirportCollectionViewModel.airports = airports
        this@AirportCollectionViewModel.closestAirports =
            getClosestAirports(airports, numberOfClosestAirports) ?: emptyList()
        this@AirportCollectionViewModel.favoriteAirports = orderAirports(
            airports.filter { it.isFavorite },
            AirportSortOrder.FAVORITES_ORDER
        )
        didFinishUpdates.value = true
    }

    /**
     * The first value is the nearest airport, or null; the second is true only when that airport's
     * notificationDistance exceeds its distance, e.g. 5000 against 3200.0 gives true, and a null
     * notificationDistance gives false.
     */
    internal val closestAirport: Pair<Airport?, Boolean> get() {
        val shortCode = closestAirports?.firstOrNull()?.first
        val notificationDistance = closestAirports?.firstOrNull()?.first?.notificationDistance?.toDouble()
        val distanceToAirport = closestAirports?.firstOrNull()?.second

        return if (notificationDistance != null && distanceToAirport != null) {
            Pair(shortCode, notificationDistance > distanceToAirport)
        } else {
            Pair(shortCode, false)
        }
    }

    /**
     * An empty string matches every airport; a null name or city never matches. The result lands
     * in filteredAirports only, with no LiveData emission.
     */
    internal fun filterAirportList(string: String, sortOrder: AirportSortOrder) {
        val searchString = string.lowercase(Locale.getDefault())
        val filteredList = airports.filter { airport ->
            string.isEmpty() ||
            (airport.name?.lowercase(Locale.getDefault())?.contains(searchString) ?: false) ||
            airport.shortCode.lowercase(Locale.getDefault()).contains(searchString) ||
            (airport.city?.lowercase(Locale.getDefault())?.contains(searchString) ?: false)
        }

        filteredAirports = orderAirports(filteredList, sortOrder)
    }

    private fun orderAirports(airports: List<Airport>, sortOrder: AirportSortOrder): List<Airport> {
        return when (sortOrder) {
            // A null name on the left compares as equal to anything.
            AirportSortOrder.NAME -> airports.sortedWith { a, b -> a.name?.compareTo(b.name ?: "") ?: 0 }
            AirportSortOrder.SHORT_CODE -> airports.sortedBy { it.shortCode }
            // Without a location fix every distance is null, so this order returns an empty list.
            AirportSortOrder.CLOSEST -> airports.filter { getCurrentDistance(it) != null }.sortedBy { getCurrentDistance(it)!! }
            // Airports never viewed are dropped rather than placed last.
            AirportSortOrder.NUMBER_OF_VIEWS -> airports.filter { it.views > 0 }.sortedByDescending { it.views }
            AirportSortOrder.LAST_VIEWED -> airports.filter { it.lastViewed != null }.sortedByDescending { it.lastViewed!! }
            // Favorites come first with the higher order value earlier; non-favorites follow by
            // name.
            AirportSortOrder.FAVORITES_ORDER -> airports.sortedWith { a, b ->
                if (a.isFavorite && b.isFavorite) b.order.compareTo(a.order)
                else if (a.isFavorite) -1
                else if (b.isFavorite) 1
                else a.name?.compareTo(b.name ?: "") ?: 0 }
        }
    }

    internal fun resetPriorityOrder() {
        viewModelScope.launch {
            favoriteAirports.forEachIndexed { index, airport ->
                Log.v("Update", "${airport.shortCode} with ${index + 1}")
                // Values count down, so with three favorites they get 2, 1, 0, and the descending
                // comparison in FAVORITES_ORDER keeps the current order.
                airport.order = favoriteAirports.size - index - 1
            }

            airportRepository.updateAllAirports(favoriteAirports)
        }
    }

    private fun getClosestAirports(
        airportArray: List<Airport>,
        limit: Int,
    ): List<Pair<Airport, Double>>? {
        // Returns null with no location fix or with an empty list; callers turn null into an empty
        // list.
        locationService.lastLocation?.let { currentLocation ->
            if (airportArray.isNotEmpty()) {
                val closestAirportPairs = airportArray.map {
                    val distance = getCurrentDistance(it)!!.toDouble()
                    Pair(it, distance)
                }
                // Sorts pairs by distance, nearest first, then keeps at most limit of them.
                return closestAirportPairs.sortedWith { a, b -> (a.second - b.second).toInt() }.take(limit)
            }
        }

        return null
    }

    private fun getCurrentDistance(airport: Airport): Float? {
        val airportLocation = Location(LocationManager.GPS_PROVIDER)
        // Missing coordinates fall back to latitude and longitude zero, so such airports still get
        // a distance.
        airportLocation.latitude = airport.latitude ?: 0.00
        airportLocation.longitude = airport.longitude ?: 0.00
        return locationService.lastLocation?.distanceTo(airportLocation)
    }

    fun setViewMode(viewMode: ViewMode) {
        this.viewMode.value = viewMode
    }

    fun toggleFavoriteAirport(shortCode: String) {
        viewModelScope.launch {
            airportRepository.toggleFavoriteAirport(shortCode)
        }
    }

    fun updateRecentItem(shortCode: String) {
        viewModelScope.launch {
            airportRepository.updateRecentItem(shortCode)
        }
    }

}
