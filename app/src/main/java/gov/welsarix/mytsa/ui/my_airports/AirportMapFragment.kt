/*
 * Shows a map with one marker per airport that has coordinates, using a different icon for
 * favorites, and hosts an airport search child fragment above the map. An activity-scoped view
 * model supplies the airports, the favorites and the current view mode. The view mode decides
 * which options menu is inflated, and menu taps, card taps and back presses change the mode and
 * rebuild the menu. Once the map is ready, the inner helper positions the camera, applies night
 * styling when it applies, and places markers tagged with the airport short code. Tapping a
 * marker's info window opens airport details for that code.
 */
package gov.welsarix.mytsa.ui.my_airports

import android.Manifest
import android.content.ContentValues.TAG
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewFeature
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.databinding.FragmentAirportMapBinding
import gov.welsarix.mytsa.dependency_injection.AirportSearchFragmentFactoryCreator
import gov.welsarix.mytsa.dependency_injection.LocationService
import gov.welsarix.mytsa.enums.ViewMode
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.networking.FAConstants.Action
import javax.inject.Inject

/**
 * Takes its dependencies through the constructor, so it has to be created by a FragmentFactory
 * that supplies them rather than through a no-argument constructor.
 */
class AirportMapFragment @Inject constructor(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val locationService: LocationService,
    private val airportSearchFragmentFactoryCreator: AirportSearchFragmentFactoryCreator,
    private val analyticsService: AnalyticsService,
) : Fragment(),
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
    AirportCardClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws on the !! assertion.
     */
    private var _binding: FragmentAirportMapBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onMapReady. Every GoogleMapUtils method except positionMapCamera uses it without
     * checking whether it is initialized.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Scoped to the activity, so this fragment and the search child fragment it is handed to share
     * one instance and one view mode.
     */
    private lateinit var airportCollectionViewModel: AirportCollectionViewModel
    private val mapUtils = GoogleMapUtils()
    private val screenName = FAConstants.Screen.AIRPORT_MAP

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that child fragments restored from saved state are rebuilt
        // through this factory with their dependencies.
        childFragmentManager.fragmentFactory = airportSearchFragmentFactoryCreator.create(this)
        super.onCreate(savedInstanceState)

        activity?.let { activity ->
            airportCollectionViewModel =
                ViewModelProvider(activity, viewModelFactory)[AirportCollectionViewModel::class.java]
        }
        setHasOptionsMenu(true)

        // Added only on first creation; after recreation the child fragment manager restores the
        // existing search fragment, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            val airportSearchFragment: Fragment =
                AirportSearchFragment(
                    locationService,
                    airportCollectionViewModel,
                    analyticsService,
                    this,
                )

            childFragmentManager
                .beginTransaction()
                .add(R.id.airport_map_search_fragment, airportSearchFragment)
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAirportMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // MapView needs its host's lifecycle forwarded by hand; getMapAsync later calls back into
        // onMapReady.
        binding.myAirportMapview.onCreate(savedInstanceState)
        binding.myAirportMapview.onResume()
        binding.myAirportMapview.getMapAsync(this)
        // Tied to the view lifecycle so the callback is removed with the view; it resets the mode
        // to DEFAULT before leaving, so the shared view model is not left in search mode.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            airportCollectionViewModel.setViewMode(ViewMode.DEFAULT)
            findNavController().navigateUp()
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // Example: in SEARCH mode the search menu is inflated; in DEFAULT mode the
        // location-enabled menu is used if fine-location permission is granted, otherwise the
        // disabled one.
        val searchableModes = listOf(ViewMode.ALL_AIRPORTS, ViewMode.RECENT, ViewMode.SEARCH)
        when {
            airportCollectionViewModel.viewModeLiveData.value in searchableModes ->
                inflater.inflate(R.menu.my_airports_search_menu, menu)

            mapUtils.checkForLocationPermission() ->
                inflater.inflate(R.menu.airport_map_location_enabled_menu, menu)

            else ->
                inflater.inflate(R.menu.airport_map_location_disabled_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.airport_map_menu_location_icon -> {
                analyticsService.trackEvent(screenName, Action.TAP, "Get Current Location")
                // Animated here because the user asked for it, unlike the instant move made when
                // the map first loads.
                mapUtils.moveCameraToUserLocation(true)
                return true
            }

            R.id.airport_map_menu_search -> {
                analyticsService.trackEvent(screenName, Action.TAP, "Open Search Airport")
                airportCollectionViewModel.setViewMode(ViewMode.ALL_AIRPORTS)
                // Makes the system call onCreateOptionsMenu again, which now picks the search menu
                // for the new mode.
                activity?.invalidateOptionsMenu()
                return true
            }

            R.id.menu_close_search -> {
                analyticsService.trackEvent(screenName, Action.CLOSE, "Close Search Airport")
                airportCollectionViewModel.setViewMode(ViewMode.DEFAULT)
                activity?.invalidateOptionsMenu()
                return true
            }

            android.R.id.home -> {
                // Home was hit on search bar of Search SearchView to close Search SearchView
                analyticsService.trackEvent(screenName, Action.CLOSE, "Close Search Airport")
                airportCollectionViewModel.setViewMode(ViewMode.DEFAULT)
                return true
            }

            else -> {
                // Returning false lets other handlers process items this fragment does not own.
                return false
            }
        }
    }

    override fun onDestroyView() {
        // The MapView is destroyed while the binding still holds it; the binding is cleared only
        // afterwards.
        binding.myAirportMapview.onDestroy()
        super.onDestroyView()

        _binding = null
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // Safe to position now because mMap was assigned on the line above; the helper's
        // isInitialized guard returns early otherwise.
        mapUtils.positionMapCamera()
        // Keeps only the night bits of uiMode. Night styling is applied only when those bits equal
        // UI_MODE_NIGHT_YES and the WebView FORCE_DARK feature is supported.
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES && WebViewFeature.isFeatureSupported(
                WebViewFeature.FORCE_DARK,
            )
        ) {
            mapUtils.enableMapNightMode()
        }
        mapUtils.addLocationMarkers()

        mMap.setOnMarkerClickListener(this)
        mMap.setInfoWindowAdapter(
            CustomWindowInfoAdapter(requireActivity()),
        )
        // googleMap is the same object just stored in mMap.
        googleMap.setOnInfoWindowClickListener(this)
    }

    override fun onInfoWindowClick(marker: Marker) {
        // Access the marker's tag (@see: GoogleMapUtils#placeMapMarker)
        val airportShortCode = marker.tag as String
        val bundle = bundleOf("airportShortCode" to airportShortCode)

        findNavController().navigate(
            R.id.action_navigation_airport_map_to_airportDetails,
            bundle,
        )
    }

    // region AirportCardClickListener
    override fun onAirportCardClick(airport: Airport) {
        val latitude = airport.latitude
        val longitude = airport.longitude

        // Airports without both coordinates are ignored, so a card tap on one leaves the mode and
        // the camera unchanged.
        if (latitude != null && longitude != null) {
            // Leaves search mode so the map is visible before the camera moves.
            airportCollectionViewModel.setViewMode(ViewMode.DEFAULT)
            activity?.invalidateOptionsMenu()

            val position =
                CameraPosition.Builder().target(LatLng(latitude, longitude)).zoom(13.2f).tilt(20f).build()
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        }
    }

    override fun onFavoriteClick(airport: Airport) {
        // The event describes the new state: an airport that is currently a favorite is logged as
        // DISLIKE, and only then toggled.
        if (airport.isFavorite) {
            analyticsService.trackEvent(screenName, Action.DISLIKE, "Airport Favorite")
            analyticsService.trackFavoriteAirport(airport.shortCode, Action.DISLIKE)
        } else {
            analyticsService.trackEvent(screenName, Action.LIKE, "Airport Favorite")
            analyticsService.trackFavoriteAirport(airport.shortCode, Action.LIKE)
        }
        airportCollectionViewModel.toggleFavoriteAirport(airport.shortCode)
    }

    override fun onRemoveClick(shortCode: String) {
        // no-op
    }

    // endregion
    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning false keeps the map's default marker behaviour, which centres the camera and
        // opens the info window.
        return false
    }

    /**
     * Inner class so it can reach the fragment's map, view model, resources and context.
     */
    inner class GoogleMapUtils {
        /**
         * Adds markers for all airports with latitude & longitude coordinates.
         */
        fun addLocationMarkers() {
            val allAirports = airportCollectionViewModel.airports
            val favoriteAirports = airportCollectionViewModel.favoriteAirports
            // Favorite status is checked with contains, which relies on Airport equality.
            allAirports.forEach {
                val airportLatitude = it.latitude
                val airportLongitude = it.longitude
                if (airportLatitude != null && airportLongitude != null) {
                    placeMapMarker(
                        LatLng(airportLatitude, airportLongitude),
                        favoriteAirports.contains(it),
                        it.shortCode,
                        it.name.toString(),
                    )
                }
            }
        }

        /**
         * Place a specific custom (favorite and non favorite) map marker.
         *
         * Favorite marker uses a different marker icon.
         *
         * @param coordinates(LatLng) Coordinates of airport
         * @param isFavorite(boolean) If the airport is favorite or not
         * @param airportCode(String) airport code
         * @param locationName(String) airport name
         */
        private fun placeMapMarker(
            coordinates: LatLng,
            isFavorite: Boolean,
            airportCode: String,
            locationName: String,
        ) {
            val resources = resources
            // Starts from the regular airport icon and swaps it for the favorite icon when needed;
            // if the drawable cannot be loaded, icon stays null and the map's default marker is
            // used.
            var bitmap = ResourcesCompat.getDrawable(resources, R.drawable.map_airport, null)?.toBitmap()
            if (isFavorite) {
                bitmap =
                    ResourcesCompat.getDrawable(resources, R.drawable.map_favorite, null)?.toBitmap()
            }

            val icon =
                bitmap?.let {
                    BitmapDescriptorFactory.fromBitmap(it)
                }

            val marker: Marker? =
                mMap.addMarker(
                    MarkerOptions()
                        .position(coordinates)
                        .icon(icon)
                        .title(airportCode)
                        .snippet(locationName),
                )

            // The tag is what onInfoWindowClick reads to navigate.
            marker?.tag = airportCode
        }

        fun positionMapCamera() {
            // Returns early when called before the map is ready.
            if (!::mMap.isInitialized) {
                return
            }
            if (checkForLocationPermission()) {
                // The my-location layer is enabled only after the fine-location permission check
                // above.
                mMap.isMyLocationEnabled = true
                moveCameraToUserLocation(false)
            } else {
                moveCameraToDefaultLocation()
            }
        }

        fun moveCameraToUserLocation(animate: Boolean) {
            // Does nothing when app location is disabled or no last location is known, so the
            // camera stays where it is.
            if (locationService.isAppLocationEnabled()) {
                try {
                    val deviceLocation = locationService.lastLocation
                    if (deviceLocation != null) {
                        val newPosition =
                            CameraPosition.Builder()
                                .target(LatLng(deviceLocation.latitude, deviceLocation.longitude))
                                .zoom(9.0f)
                                .tilt(20f)
                                .build()
                        if (animate) {
                            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition))
                        } else {
                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(newPosition))
                        }
                    }
                } catch (e: SecurityException) {
                    // A SecurityException is logged rather than rethrown, leaving the camera
                    // unmoved.
                    Log.e(TAG, "getDeviceLocation: SecurityException: " + e.message)
                }
            }
        }

        private fun moveCameraToDefaultLocation() {
            // Fixed fallback target, used with a wide zoom of 3.3 when fine-location permission is
            // not granted.
            val defaultLocation = LatLng(39.8097343, -98.5556199)

            val newPosition =
                CameraPosition.Builder()
                    .target(defaultLocation)
                    .zoom(3.3f)
                    .tilt(20f)
                    .build()

            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(newPosition))
        }

        /**
         * Change the map to a night-friendly color scheme.
         */
        fun enableMapNightMode() {
            try {
                // Customize the styling of the base map using a JSON object defined
                // in a raw resource file.
                val success =
                    mMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(requireActivity(), R.raw.map_style_night),
                    )

                // setMapStyle returns false when the style JSON cannot be parsed; the map then
                // keeps its default style.
                if (!success) {
                    Log.e(TAG, "Style parsing failed.")
                }
            } catch (e: Resources.NotFoundException) {
                Log.e(TAG, "Can't find style. Error: ", e)
            }
        }

        fun checkForLocationPermission(): Boolean {
            // Checks fine location only, so a grant of coarse location alone returns false.
            return ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
