/*
 * Shows the user's closest airport and favorite airports as two card lists, with an airport search
 * child fragment, and switches between default, reorder and search modes. A view model scoped to
 * the activity holds the mode, the favorites and the closest airport, and the search child shares
 * it. onCreate obtains that view model, sets a starting mode and adds the search child once.
 * onViewCreated builds the card adapters and registers observers. After that, each mode change or
 * finished update runs reloadData, which swaps adapters or empty-state cards and refreshes the
 * options menu. Card taps record the airport as recent and navigate to its details by short code.
 */
package gov.welsarix.mytsa.ui.my_airports

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.databinding.CardAirportEmptyBinding
import gov.welsarix.mytsa.databinding.FragmentMyAirportsBinding
import gov.welsarix.mytsa.dependency_injection.AirportDetailsViewModelFactory
import gov.welsarix.mytsa.dependency_injection.AirportSearchFragmentFactoryCreator
import gov.welsarix.mytsa.dependency_injection.LocationService
import gov.welsarix.mytsa.enums.ViewMode
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.ui.nav.NavActivity
import gov.welsarix.mytsa.utils.openIntent
import javax.inject.Inject

/**
 * The constructor takes arguments, so Android can only recreate this fragment through a
 * FragmentFactory that supplies them. It serves as the click listener for every card adapter it
 * creates.
 */
class MyAirportsFragment @Inject constructor(private val locationService: LocationService,
                                             private val viewModelFactory: ViewModelProvider.Factory,
                                             private val airportDetailsViewModelFactory: AirportDetailsViewModelFactory,
                                             private val airportSearchFragmentFactoryCreator: AirportSearchFragmentFactoryCreator,
                                             private val analyticsService: AnalyticsService) : Fragment(), AirportCardClickListener {

    /**
     * This is non-null only between onCreateView and onDestroyView. Reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentMyAirportsBinding? = null
    private val binding get() = _binding!!

    /**
     * It is scoped to the activity, so mode and list state outlive this fragment's view and are
     * the same instance the search child receives.
     */
    private lateinit var airportCollectionViewModel: AirportCollectionViewModel
    private lateinit var closestAdapter: MyAirportsCardAdapter
    private lateinit var favoritesAdapter: MyAirportsCardAdapter
    private lateinit var sortOrderAdapter: MyAirportsSortOrderAdapter
    /**
     * The sort adapter, callback and touch helper are rebuilt together each time reorder mode is
     * entered. The helper is attached to the favorites list only in that mode.
     */
    private lateinit var callback: ItemTouchHelper.Callback
    private lateinit var touchHelper: ItemTouchHelper

    private val screenName = FAConstants.Screen.MY_AIRPORTS

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, because the superclass restores saved child
        // fragments using this factory. Setting it afterwards would leave the restored search
        // fragment without its constructor arguments.
        childFragmentManager.fragmentFactory =
            airportSearchFragmentFactoryCreator.create(this)
        super.onCreate(savedInstanceState)

        activity?.let {
            airportCollectionViewModel = ViewModelProvider(it, viewModelFactory).get(AirportCollectionViewModel::class.java)
        }

        // The default is set only when no mode exists yet, so a mode such as REORDER survives when
        // this fragment is recreated.
        if (airportCollectionViewModel.viewModeLiveData.value == null) {
            airportCollectionViewModel.setViewMode(ViewMode.DEFAULT)
        }

        sortOrderAdapter = MyAirportsSortOrderAdapter(this, airportCollectionViewModel)
        callback = TouchHelperCallback(sortOrderAdapter)
        touchHelper = ItemTouchHelper(callback)
        setHasOptionsMenu(true)

        // On recreation the child fragment manager restores the existing search fragment, so
        // adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            val airportSearchFragment =
                AirportSearchFragment(locationService, airportCollectionViewModel, analyticsService, this)

            childFragmentManager.beginTransaction().add(
                R.id.my_airports_search_fragment, airportSearchFragment
            ).commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The third argument is false because the fragment system attaches the returned root view
        // itself.
        _binding = FragmentMyAirportsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val favoriteAirports = airportCollectionViewModel.favoriteAirports
        favoritesAdapter = MyAirportsCardAdapter(
            this,
            favoriteAirports,
            airportDetailsViewModelFactory,
            viewLifecycleOwner
        )
        binding.favoriteAirportsView.adapter = favoritesAdapter

        // The closest-airport adapter always receives a list of zero or one airport, taken from
        // the first component of closestAirport.
        val closestAirports = airportCollectionViewModel.closestAirport.first?.let { listOf(it) } ?: emptyList()
        closestAdapter = MyAirportsCardAdapter(
            this,
            closestAirports,
            airportDetailsViewModelFactory,
            viewLifecycleOwner
        )
        binding.closestAirportView.adapter = closestAdapter

        // Observers are registered after both adapters exist, because reloadData casts the closest
        // list's adapter. LiveData replays its current value, so a mode already set triggers an
        // immediate reload.
        observables()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu follows the current mode. For example, in DEFAULT mode with 2 favorites the
        // reorder menu is inflated, while 1 or 0 favorites gets the plain menu.
        when (airportCollectionViewModel.viewModeLiveData.value) {
            ViewMode.ALL_AIRPORTS,
            ViewMode.RECENT,
            ViewMode.SEARCH -> inflater.inflate(R.menu.my_airports_search_menu, menu)

            ViewMode.REORDER -> inflater.inflate(R.menu.reorder_menu, menu)
            else -> {
                val size = airportCollectionViewModel.favoriteAirports.size
                when {
                    size > 1 -> inflater.inflate(R.menu.my_airports_menu_with_reorder, menu)
                    else -> inflater.inflate(R.menu.my_airports_menu, menu)
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_close_search -> {
                analyticsService.trackEvent(screenName, FAConstants.Action.CLOSE, "Close Search Airport")
                airportCollectionViewModel.setViewMode(ViewMode.DEFAULT)
                true
            }
            // Done leaves reorder mode. The DEFAULT observer then runs reloadData, which finds the
            // sort adapter still installed and replaces it with a new card adapter.
            R.id.menu_done -> {
                analyticsService.trackEvent(screenName, FAConstants.Action.SUBMIT, "Saving Favorites")
                airportCollectionViewModel.resetPriorityOrder()
                airportCollectionViewModel.setViewMode(ViewMode.DEFAULT)
                true
            }
            R.id.menu_map -> {
                analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Open Airport Map")
                findNavController().navigate(R.id.action_navigation_my_airport_to_airport_map_fragment)
                true
            }
            // Entering ALL_AIRPORTS changes only the menu. The observer skips reloadData for
            // search modes, so the lists keep their current content.
            R.id.menu_search -> {
                analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Open Search Airport")
                airportCollectionViewModel.setViewMode(ViewMode.ALL_AIRPORTS)
                true
            }
            R.id.menu_sort -> {
                analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Editing Favorites")
                airportCollectionViewModel.setViewMode(ViewMode.REORDER)
                true
            }
            else -> false
        }
    }

    /**
     * Rebuilds both sections from the view model's current data. It runs on mode changes to
     * DEFAULT or REORDER, on update completion and from the closest-airport retry button.
     */
    private fun reloadData() {
        if (airportCollectionViewModel.favoriteAirports.isEmpty()) {
            binding.favoriteAirportsView.visibility = View.GONE
            binding.favoriteAirportsEmptyView.visibility = View.VISIBLE
            // Old children are cleared first, because each call adds a fresh empty card and
            // repeated reloads would otherwise stack them.
            binding.favoriteAirportsEmptyView.removeAllViews()
            createEmptyCardView(binding.favoriteAirportsEmptyView, false)
        } else {
            binding.favoriteAirportsView.visibility = View.VISIBLE
            binding.favoriteAirportsEmptyView.visibility = View.GONE

            when {
                // In reorder mode the old helper is detached before a new sort adapter and helper
                // are built and attached. That way the drag handling always wraps the adapter
                // actually shown.
                airportCollectionViewModel.viewModeLiveData.value == ViewMode.REORDER -> {
                    touchHelper.attachToRecyclerView(null)
                    sortOrderAdapter = MyAirportsSortOrderAdapter(this, airportCollectionViewModel)
                    callback = TouchHelperCallback(sortOrderAdapter)
                    touchHelper = ItemTouchHelper(callback)
                    binding.favoriteAirportsView.adapter = sortOrderAdapter
                    touchHelper.attachToRecyclerView(binding.favoriteAirportsView)
                }
                // A card adapter that is already installed is refilled in place, and drag handling
                // is detached.
                binding.favoriteAirportsView.adapter is MyAirportsCardAdapter -> {
                    (binding.favoriteAirportsView.adapter as MyAirportsCardAdapter).setAirports(airportCollectionViewModel.favoriteAirports)
                    touchHelper.attachToRecyclerView(null)
                }
                else -> {
                    favoritesAdapter =
                        MyAirportsCardAdapter(
                            this,
                            airportCollectionViewModel.favoriteAirports,
                            airportDetailsViewModelFactory,
                            viewLifecycleOwner
                        )
                    binding.favoriteAirportsView.adapter = favoritesAdapter
                    touchHelper.attachToRecyclerView(null)
                }
            }
        }
        // The closest list reuses the adapter from onViewCreated. The cast relies on it always
        // being a MyAirportsCardAdapter.
        airportCollectionViewModel.closestAirport.first.let {
            if (it == null) {
                binding.closestAirportView.visibility = View.GONE
                binding.closestAirportEmptyView.visibility = View.VISIBLE
                binding.closestAirportEmptyView.removeAllViews()
                createEmptyCardView(binding.closestAirportEmptyView, true)
            } else {
                binding.closestAirportView.visibility = View.VISIBLE
                binding.closestAirportEmptyView.visibility = View.GONE
                (binding.closestAirportView.adapter as MyAirportsCardAdapter).setAirports(listOf(it))
            }
        }
    }

    private fun observables() {
        airportCollectionViewModel.viewModeLiveData.observe(viewLifecycleOwner) {
            // Invalidating makes onCreateOptionsMenu run again, so the menu matches the new mode.
            activity?.invalidateOptionsMenu()
            when (it) {
                ViewMode.DEFAULT, ViewMode.REORDER -> reloadData()
                else -> {}
            }
        }

        // Once updates finish, the lists reload and the header is rebuilt. With a last-known
        // placemark it reads as the header string, a dash, then the placemark. Without one it
        // shows the header string alone.
        airportCollectionViewModel.didFinishUpdatesLiveData.observe(viewLifecycleOwner) {
            reloadData()

            locationService.getLastLocationPlacemark()?.let { placemarkLocation ->
                binding.closestAirportHeader.text =
                    "${getString(R.string.header_closest_airports)} - ${placemarkLocation}"
            }
                ?: run { binding.closestAirportHeader.text = getString(R.string.header_closest_airports) }
        }
    }

    /**
     * Builds one empty-state card and appends it to parent. isClosest chooses between the
     * closest-airport variant and the favorites variant.
     */
    private fun createEmptyCardView(parent: ViewGroup, isClosest: Boolean) {
        val binder = CardAirportEmptyBinding.inflate(LayoutInflater.from(context), parent, false)

        if (isClosest) {
            binder.iconImageView.setImageDrawable(context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_marker
                )
            })
            // Both device-wide and app location must be on for the first text set, whose button
            // only retries reloadData. If either is off, the button opens this app's settings page
            // instead.
            if (locationService.isLocationEnabled() && locationService.isAppLocationEnabled()) {
                binder.titleLabel.text = getString(R.string.cell_no_closest_airport_na_title)
                binder.subTitleLabel.text =
                    getString(R.string.cell_no_closest_airport_na_sub_title)
                binder.button.text =
                    getString(R.string.cell_no_closest_airport_na_button)
                binder.button.setOnClickListener {
                    reloadData()
                }
            } else {
                binder.titleLabel.text = getString(R.string.cell_no_closest_airport_off_title)
                binder.subTitleLabel.text =
                    getString(R.string.cell_no_closest_airport_off_sub_title)
                binder.button.text =
                    getString(R.string.cell_no_closest_airport_off_button)
                binder.button.setOnClickListener {
                    // Open this app's system settings page so location can be enabled
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity?.packageName)
                    )
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // FLAG_ACTIVITY_NEW_TASK lets the settings screen start as its own task
                    // outside this activity's back stack.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context?.openIntent(intent)
                }
            }
        } else {
            binder.iconImageView.setImageDrawable(context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_star
                )
            })
            binder.titleLabel.text = getString(R.string.cell_no_favorite_airports_title)
            binder.subTitleLabel.text =
                getString(R.string.cell_no_favorite_airports_sub_title_dashboard)
            binder.button.text = getString(R.string.cell_no_favorite_airports_button)
            binder.button.setOnClickListener {
                // When hosted by NavActivity, the bottom navigation is first moved to the
                // my-airports tab. Search mode is then entered either way.
                when (activity) {
                    is NavActivity -> {
                        requireActivity().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId =
                            R.id.navigation_my_airports
                    }
                }
                airportCollectionViewModel.setViewMode(ViewMode.ALL_AIRPORTS)
            }
        }
        parent.addView(binder.root)
    }

    override fun onAirportCardClick(airport: Airport) {
        val closestAirport = airportCollectionViewModel.closestAirport.first

        // The analytics label comes from comparing short codes, so a favorite that is also the
        // closest airport is logged as a closest-airport tap.
        when {
            airport.shortCode == closestAirport?.shortCode -> {
                analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Closest Airport Card")
            }
            else -> {
                analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Favorite Airport Card")
            }
        }

        val shortCode = airport.shortCode
        // The tapped airport is recorded as recent before navigating, and details receive only its
        // short code under the "airportShortCode" key.
        airportCollectionViewModel.updateRecentItem(shortCode)

        val arguments = bundleOf("airportShortCode" to shortCode)
        findNavController().navigate(R.id.action_navigation_my_airports_to_airportDetails, arguments)
    }

    override fun onFavoriteClick(airport: Airport) {
        // A favorite toggles immediately with no confirmation, unlike removal below.
        airportCollectionViewModel.toggleFavoriteAirport(airport.shortCode)
    }

    override fun onRemoveClick(shortCode: String) {
        // Removal asks for confirmation first. "No" does nothing, "Yes" toggles the favorite off,
        // and with no context no dialog is shown.
        context?.let {
            val builder = AlertDialog.Builder(it, R.style.AlertDialogTheme)
            builder.setTitle("Removing Favorite Airport")
            builder.setMessage("Are you sure you want to remove $shortCode")
            builder.setNegativeButton("No") { _, _ ->
            }
            builder.setPositiveButton("Yes") { _, _ ->
                airportCollectionViewModel.toggleFavoriteAirport(shortCode)
            }
            builder.show()
        }
    }
}
