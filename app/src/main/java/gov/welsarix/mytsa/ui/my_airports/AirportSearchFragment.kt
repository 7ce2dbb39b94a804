/*
 * Runs the airport search screen, which has four airport lists: all, nearby, recently viewed and
 * search results. Which lists show depends on the view mode LiveData of the shared
 * AirportCollectionViewModel. Focus and text changes in the search bar set that mode and re-filter
 * the airports. The observers then swap which sections are visible and refresh the adapters
 * whenever the view model reports that its updates have finished. Card taps go to the injected
 * listener, and favorite toggles are logged to analytics first. The view binding is only valid
 * between onCreateView and onDestroyView.
 */
package gov.welsarix.mytsa.ui.my_airports

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SearchView

import androidx.fragment.app.Fragment

import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.databinding.MyAirportsAllAirportsBinding
import gov.welsarix.mytsa.dependency_injection.LocationService
import gov.welsarix.mytsa.enums.AirportSortOrder
import gov.welsarix.mytsa.enums.ViewMode
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.ui.nav.NavActivity

/**
 * Implements AirportCardClickListener itself and passes this to its own adapters, so it can add
 * analytics before handing each event to the injected listener.
 */
class AirportSearchFragment(
    private val locationService: LocationService,
    private val airportCollectionViewModel: AirportCollectionViewModel,
    private val analyticsService: AnalyticsService,
    private val airportCardClickListener: AirportCardClickListener
) : Fragment(), AirportCardClickListener {

    private var _binding: MyAirportsAllAirportsBinding? = null
    /**
     * Non-null accessor that throws if it is used before onCreateView or after onDestroyView,
     * because _binding is null then.
     */
    private val binding get() = _binding!!


    /**
     * Set to true on entering ALL_AIRPORTS and back to false in the reset branch, so trackScreen
     * fires once per opening rather than on every return to ALL_AIRPORTS.
     */
    private var isOpen = false

    /**
     * Each adapter starts from the view model's state when the fragment is built; the
     * didFinishUpdates and recentAirports observers replace these lists later.
     */
    private val allAirportsAdapter =
        AirportCardAdapter(this, airportCollectionViewModel.airports)
    /**
     * closestAirports holds pairs, and only their first element (the airport) goes to the adapter;
     * a null list becomes empty.
     */
    private val nearbyAirportsAdapter =
        AirportCardAdapter(this, airportCollectionViewModel.closestAirports?.map { it.first } ?: emptyList())
    private val recentAirportsAdapter =
        AirportCardAdapter(this, airportCollectionViewModel.recentAirports.value ?: emptyList())
    private val searchAirportsAdapter =
        AirportCardAdapter(this, airportCollectionViewModel.filteredAirports)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MyAirportsAllAirportsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered only after binding is inflated, because every observer callback writes to
        // binding views.
        observables()

        // Set initial text for recently viewed and search results empty views.
        updateEmptySearchViews()

        binding.allAirportsRecyclerView.adapter = allAirportsAdapter
        binding.airportsRecentView.nearbyAirportsRecyclerView.adapter = nearbyAirportsAdapter
        binding.airportsRecentView.recentlyViewedAirportsRecyclerView.adapter = recentAirportsAdapter
        binding.airportsSearchView.airportsSearchRecyclerView.adapter = searchAirportsAdapter

        // clearFocus brings the bottom nav back. setQuery("") fires onQueryTextChange, which may
        // switch SEARCH to RECENT. Setting ALL_AIRPORTS last makes it the final mode.
        binding.cancelButton.setOnClickListener {
            binding.airportSearchBar.clearFocus()
            binding.airportSearchBar.setQuery("", false)
            airportCollectionViewModel.setViewMode(ViewMode.ALL_AIRPORTS)
        }

        // Swaps the "show nearby" button for the nearby list itself.
        binding.airportsRecentView.showNearbyAirportsContainer.setOnClickListener {
            analyticsService.trackEvent(
                screenName, FAConstants.Action.TAP, "Show Nearby Airports"
            )
            binding.airportsRecentView.showNearbyAirportsContainer.visibility = View.GONE
            binding.airportsRecentView.nearbyAirportsContainer.visibility = View.VISIBLE
        }

        // Hides the bottom nav while typing, but only when the host is a NavActivity; with any
        // other host nothing changes. An empty query opens RECENT, and existing text reopens
        // SEARCH.
        binding.airportSearchBar.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                (activity as? NavActivity)?.binding?.navView?.visibility = View.GONE
                if (binding.airportSearchBar.query.isEmpty())
                    airportCollectionViewModel.setViewMode(ViewMode.RECENT)
                else
                    airportCollectionViewModel.setViewMode(ViewMode.SEARCH)
            } else {
                (activity as? NavActivity)?.binding?.navView?.visibility = View.VISIBLE
            }
        }

        binding.airportSearchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView's default behavior.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Example: typing "a" switches to SEARCH and filters by name. Clearing the text while
            // in SEARCH drops back to RECENT. Clearing while in any other mode (as cancel does)
            // leaves the mode unchanged.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText == null) return false
                updateSearchBarTextSize()
                if (newText.isNotEmpty()) {
                    airportCollectionViewModel.setViewMode(ViewMode.SEARCH)
                } else if (airportCollectionViewModel.viewModeLiveData.value == ViewMode.SEARCH) {
                    airportCollectionViewModel.setViewMode(ViewMode.RECENT)
                }
                // filterAirportList stores its result in filteredAirports, so that list has to be
                // read after this call, not before.
                airportCollectionViewModel.filterAirportList(newText, AirportSortOrder.NAME)
                searchAirportsAdapter.setAirports(airportCollectionViewModel.filteredAirports)
                // Zero matches shows the "no results" view in place of the list.
                if (airportCollectionViewModel.filteredAirports.isEmpty()) {
                    binding.airportsSearchView.searchAirportsEmpty.root.visibility = View.VISIBLE
                    binding.airportsSearchView.airportsSearchRecyclerView.visibility = View.GONE
                } else {
                    binding.airportsSearchView.searchAirportsEmpty.root.visibility = View.GONE
                    binding.airportsSearchView.airportsSearchRecyclerView.visibility = View.VISIBLE
                }
                return true
            }
        })

        // Sets the starting size while the query is still empty.
        updateSearchBarTextSize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment can outlive its view.
        _binding = null
    }

    private fun observables() {
        airportCollectionViewModel.viewModeLiveData.observe(
            viewLifecycleOwner
        ) { viewMode ->
            when (viewMode) {
                ViewMode.ALL_AIRPORTS -> {
                    binding.allAirportsContainer.visibility = View.VISIBLE
                    binding.allAirportsRecyclerView.visibility = View.VISIBLE
                    binding.airportsRecentView.root.visibility = View.GONE
                    binding.cancelButton.visibility = View.GONE
                    // Logs the screen view only on the first entry since the last reset.
                    if (!isOpen) {
                        analyticsService.trackScreen(screenName)
                    }
                    isOpen = true
                }

                ViewMode.RECENT -> {
                    binding.allAirportsContainer.visibility = View.VISIBLE
                    binding.allAirportsRecyclerView.visibility = View.GONE
                    binding.airportsRecentView.recentlyViewedAirportsEmpty.askTSAButton.visibility =
                        View.GONE
                    binding.airportsRecentView.recentlyViewedAirportsEmpty.msgRates.visibility =
                        View.GONE
                    // Hides "show nearby" if device or app location is off. This branch never
                    // shows it again; only the reset branch and the recentAirports observer change
                    // that button.
                    if (!locationService.isLocationEnabled() || !locationService.isAppLocationEnabled()) {
                        binding.airportsRecentView.showNearbyAirportsContainer.visibility = View.GONE
                    }
                    binding.airportsRecentView.root.visibility = View.VISIBLE
                    binding.airportsSearchView.root.visibility = View.GONE
                    binding.cancelButton.visibility = View.VISIBLE
                }

                ViewMode.SEARCH -> {
                    binding.allAirportsContainer.visibility = View.VISIBLE
                    binding.allAirportsRecyclerView.visibility = View.GONE
                    binding.airportsRecentView.root.visibility = View.GONE
                    binding.airportsSearchView.root.visibility = View.VISIBLE
                    binding.cancelButton.visibility = View.VISIBLE
                    binding.airportsSearchView.searchAirportsEmpty.askTSAButton.visibility =
                        View.GONE
                    binding.airportsSearchView.searchAirportsEmpty.msgRates.visibility =
                        View.GONE
                }

                else -> {
                    isOpen = false
                    binding.allAirportsContainer.visibility = View.GONE
                    binding.airportSearchBar.clearFocus()
                    binding.airportSearchBar.setQuery("", false)
                    // Reset 'nearby airports' section to only show if we have recent airports, and it is hidden.
                    binding.airportsRecentView.nearbyAirportsContainer.visibility = View.GONE
                    // With recent airports, offers the "show nearby" button; without them, shows
                    // the empty recently-viewed view.
                    if (airportCollectionViewModel.recentAirports.value?.isNotEmpty() == true) {
                        binding.airportsRecentView.showNearbyAirportsContainer.visibility =
                            View.VISIBLE
                    } else {
                        // Render empty "Recently Viewed Airports" view.
                        binding.airportsRecentView.recentlyViewedAirportsEmpty.root.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Runs whenever the view model reports finished updates, and refreshes every list from its
        // current data.
        airportCollectionViewModel.didFinishUpdatesLiveData.observe(
            viewLifecycleOwner
        ) {
            // Render "No Nearby Airports"
            if (airportCollectionViewModel.closestAirports == null || airportCollectionViewModel.closestAirports!!.isEmpty()) {
                binding.airportsRecentView.noNearbyAirportsMessage.visibility = View.VISIBLE
                binding.airportsRecentView.nearbyAirportsRecyclerView.visibility = View.GONE
            } else {
                binding.airportsRecentView.noNearbyAirportsMessage.visibility = View.GONE
                binding.airportsRecentView.nearbyAirportsRecyclerView.visibility = View.VISIBLE
            }
            allAirportsAdapter.setAirports(airportCollectionViewModel.airports)
            nearbyAirportsAdapter.setAirports(
                airportCollectionViewModel.closestAirports?.map { it.first } ?: emptyList()
            )

            // Re-runs the filter with the current query text so that search results match the new
            // data.
            airportCollectionViewModel.filterAirportList(
                binding.airportSearchBar.query.toString(),
                AirportSortOrder.NAME
            )
            searchAirportsAdapter.setAirports(airportCollectionViewModel.filteredAirports)
        }

        // Shows either the recent list or its empty view. An empty list also hides "show nearby".
        airportCollectionViewModel.recentAirports.observe(viewLifecycleOwner) { airports ->
            if (airports.isNullOrEmpty()) {
                // Hide 'show nearby airports' button.
                binding.airportsRecentView.showNearbyAirportsContainer.visibility = View.GONE
                // Render empty "Recently Viewed Airports" view, if empty.
                binding.airportsRecentView.recentlyViewedAirportsEmpty.root.visibility = View.VISIBLE
                binding.airportsRecentView.recentlyViewedAirportsContainer.visibility = View.GONE
            } else {
                binding.airportsRecentView.recentlyViewedAirportsEmpty.root.visibility = View.GONE
                binding.airportsRecentView.recentlyViewedAirportsContainer.visibility = View.VISIBLE
            }

            // Pushes the new recent airports into the adapter after the visibility has been set.
            recentAirportsAdapter.setAirports(airports!!)
        }
    }

    /**
     * Both empty views use the same layout and get their own title and body text here. In the
     * recently-viewed one, askTSAButton is relabeled "show nearby" and given a click handler, but
     * it stays hidden here and in RECENT mode.
     */
    private fun updateEmptySearchViews() {
        binding.airportsRecentView.recentlyViewedAirportsEmpty.headerTxt.text =
            getString(R.string.airport_details_no_recent_airports_title)
        binding.airportsRecentView.recentlyViewedAirportsEmpty.subTxt.text =
            getString(R.string.airport_details_no_recent_airports_body)
        binding.airportsRecentView.recentlyViewedAirportsEmpty.askTSAButton.visibility =
            View.GONE
        binding.airportsRecentView.recentlyViewedAirportsEmpty.askTSAButton.setCompoundDrawables(
            null, null, null, null
        )
        binding.airportsRecentView.recentlyViewedAirportsEmpty.askTSAButton.text =
            getString(R.string.airport_details_show_nearby_airports)
        // When tapped, this reveals the nearby list and hides the empty view.
        binding.airportsRecentView.recentlyViewedAirportsEmpty.askTSAButton.setOnClickListener {
            analyticsService.trackEvent(
                screenName, FAConstants.Action.TAP, "Show Nearby Airports"
            )
            binding.airportsRecentView.nearbyAirportsContainer.visibility = View.VISIBLE
            binding.airportsRecentView.recentlyViewedAirportsEmpty.root.visibility = View.GONE
        }

        binding.airportsSearchView.searchAirportsEmpty.headerTxt.text =
            getString(R.string.airport_details_no_search_results_title)
        binding.airportsSearchView.searchAirportsEmpty.subTxt.text =
            getString(R.string.airport_details_no_search_results_body)
        binding.airportsSearchView.searchAirportsEmpty.askTSAButton.visibility = View.GONE
    }

    /**
     * Finds SearchView's internal EditText through the platform id "android:id/search_src_text".
     * It uses 16dip while the field is empty and 20sp once text is entered.
     */
    private fun updateSearchBarTextSize() {
        val searchTextId = requireContext().resources.getIdentifier(
            "android:id/search_src_text",
            null,
            null
        )

        val editText = binding.airportSearchBar.findViewById<EditText>(searchTextId)

        if (editText.text.isEmpty()) editText.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP, 16F
        )
        else editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
    }

    override fun onAirportCardClick(airport: Airport) {
        airportCardClickListener.onAirportCardClick(airport)
    }

    /**
     * isFavorite is read before the listener acts, so tapping an airport that is already a
     * favorite logs DISLIKE and tapping any other logs LIKE.
     */
    override fun onFavoriteClick(airport: Airport) {
        if (airport.isFavorite) {
            analyticsService.trackEvent(screenName, FAConstants.Action.DISLIKE, "Airport Favorite")
            analyticsService.trackFavoriteAirport(airport.shortCode, FAConstants.Action.DISLIKE)
        } else {
            analyticsService.trackEvent(screenName, FAConstants.Action.LIKE, "Airport Favorite")
            analyticsService.trackFavoriteAirport(airport.shortCode, FAConstants.Action.LIKE)
        }
        airportCardClickListener.onFavoriteClick(airport)
    }

    override fun onRemoveClick(shortCode: String) {
        airportCardClickListener.onRemoveClick(shortCode)
    }

    /**
     * Declared after the adapters, but it is only read in callbacks that run after construction,
     * so it is always set by the time it is used.
     */
    private val screenName =  FAConstants.Screen.SEARCH_AIRPORT
}
