package gov.welsarix.tsa.mytsa.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.adapters.AirportSearchAdapter;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.handlers.AirportDbHandler;
import gov.welsarix.tsa.mytsa.helpers.KeyboardHelper;
import gov.welsarix.tsa.mytsa.helpers.Levenshtein;
import gov.welsarix.tsa.mytsa.helpers.MapUtil;
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportDbTaskComplete;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.services.LocationService;

import java.util.HashMap;
import java.util.List;

/**
 * Map of PreCheck airports with a search box that replaces the map with a ranked result list.
 */
public class PrecheckMapFragment extends BaseFragment implements OnAirportDbTaskComplete {

    public static final String TAG = "PrecheckMapFragment";

    private GoogleMap googleMap;
    private ListView searchListView;
    private TextView searchTextView;
    private View mapLayout;
    private View noPrecheckAirportsLayout;

    /**
     * Click listener for items in the airport search list view.
     */
    private AdapterView.OnItemClickListener onItemClickListener = (AdapterView<?> parent, View v, int position, long id) ->
    {
        // Hide keyboard from drop down of airports.
        InputMethodManager inputManager =
                (InputMethodManager) getActivity().getApplicationContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard is only hidden when the manager
        // exists.
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        // Get airport depending on position of item in list view.
        Airport airport = (Airport) searchListView.getAdapter().getItem(position);

        // Transition map to airport's coordinates when an airport is clicked.
        CameraPosition position2 = CameraPosition.builder().target(airport.getLatLng()).zoom(8).build();
        // Passing 0 is treated as an empty query and brings the map back in place of the list.
        setViewVisibility(0);
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position2));
    };

    /**
     * Responsible for search logic.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing, but required to be implemented.
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing, but required to be implemented.
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The query and every compared field are upper-cased, so matching ignores case.
            String query = searchTextView.getText().toString().toUpperCase();
            // If the query is empty, show the map again. Otherwise, only show the list view and begin search sorting.
            setViewVisibility(query.length());

            HashMap<Airport, Integer> distances = new HashMap<>();

            // Calculate and sort the airports based on Levenshtein distance.
            for (Airport airport : AirportCache.getInstance().getAirportList()) {
                String shortcode = airport.getShortcode().toUpperCase();
                String name = airport.getName().toUpperCase();
                String city = airport.getCity().toUpperCase();

                // Check if airport should be added.
                if(!shortcode.contains(query) && !name.contains(query)){
                    if(city.contains(query)){
                        // Only display cities with precheck airports or user's favorite airports.
                        if(!airport.getPrecheck() && !MyAirportsHelper.getInstance().toFormattedString().contains(airport.getShortcode())){
                            continue;
                        }
                    }else{
                        continue;
                    }
                }

                // If the search is supported, find the min distance between the query and the airport.
                int distance = (int) Math.min(Levenshtein.distance(query, shortcode), Math.min(Levenshtein.distance(query, name), Levenshtein.distance(query, city)));

                // Part of the magic search sort.
                distances.put(airport, distance);
            }

            // Part of the magic search sort.
            List<Airport> sortedAirports = MapUtil.sortByValueIntoArray(distances);
            // An empty query never leaves this list empty, because "" is contained in every field.
            // The not-found message only appears for non-empty queries.
            if (!sortedAirports.isEmpty()) {

                // If there are search results, show the search results in a list and hide the PC not found message.
                searchListView.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
                noPrecheckAirportsLayout.setVisibility(View.GONE);

                AirportSearchAdapter adapter = new AirportSearchAdapter(getActivity().getApplicationContext(), R.id.search_list_view, sortedAirports);
                searchListView.setAdapter(adapter);

            } else {

                // If there are NO search results, hide the list to show the PC not found message.
                searchListView.setVisibility(View.GONE);
                noPrecheckAirportsLayout.setVisibility(View.VISIBLE);

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the view components.
        View view = inflater.inflate(R.layout.fragment_precheck_map, container, false);

        noPrecheckAirportsLayout = (View) view.findViewById(R.id.precheck_no_airports_found);

        // Get the support map fragment, falling back to the activity's fragment manager.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        // The map may be registered with either the child or the activity fragment manager, so
        // both are tried. If neither has it, getMapAsync throws.
        if (mapFragment == null) {
            mapFragment = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        }

        // Once the map fragment has loaded, retrieve the map.
        mapFragment.getMapAsync((GoogleMap googleMap) -> {

            // Initialize google map.
            this.googleMap = googleMap;

            // Initialize pre-check airport markers on map.
            AirportDbHandler.getInstance().read(getActivity().getContentResolver(), this);
        });

        // Initialize map components.
        mapLayout = view.findViewById(R.id.map_layout);

        // Initialize search components.
        searchListView = (ListView) view.findViewById(R.id.search_list_view);
        searchListView.setOnItemClickListener(onItemClickListener);
        searchTextView = (TextView) view.findViewById(R.id.map_airport_search);

        noPrecheckAirportsLayout.setVisibility(View.GONE);

        resetActionBarOnFragmentReplace();

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.clear();
    }

    /**
     * Default centre with no known location; with location off it is shown at zoom 2.
     */
    private void setupMap(){
        LatLng coordinates = new LatLng(38.0, -97.0);
        setupMap(coordinates);
    }

    private void setupMap(LatLng coordinates){

        boolean locationEnabled = MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false);
        MainActivity mainActivity = (MainActivity) getActivity();
        LocationService locationService = mainActivity.getLocationService();

        // Transition the Google map to the coordinates parameter's location.
        CameraPosition currentPlace;

        // Check if location services are enabled.
        if(locationEnabled && locationService != null && locationService.isLocationServiceAvailable()){
            // If location services are enabled and displaying user's location, then zoom in.
            currentPlace = new CameraPosition.Builder()
                    .target(coordinates)
                    .zoom(8).tilt(0).build();
        }else{
            // If location services are NOT enabled do not zoom in to show all airports.
            currentPlace = new CameraPosition.Builder()
                    .target(coordinates)
                    .zoom(2).tilt(0).build();
        }

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(currentPlace));

        // Show user's location if enabled in the preferences; this requires the location permission.
        try{
            // This throws SecurityException without the location permission; the error is logged
            // and the map still loads.
            googleMap.setMyLocationEnabled(locationEnabled);
        }catch(SecurityException e){
            Log.e(TAG, e.getMessage(), e);
        }

        // Enable several map settings.
        UiSettings mapSettings = googleMap.getUiSettings();
        mapSettings.setZoomControlsEnabled(true);
        mapSettings.setZoomGesturesEnabled(true);
}

    @Override
    public void resetActionBarOnFragmentReplace() {
        showCustomActionBarWithHomeButton(getString(R.string.action_bar_tsa_precheck_airports), getString(R.string.cd_action_bar_tsa_precheck_airports), false);
        sendAccessibilityToActionBar();
    }

    @Override
    public String getGoogleAnalyticsIdentifier(){
        return getString(R.string.ga_precheck_participating_airports_map);
    }

    /**
     * Called once the airport read finishes. A null list leaves the map without markers and the
     * search box without its listener.
     */
    @Override
    public void onAirportDbTaskComplete(DatabaseAction action, List<Airport> airports) {
        if (airports != null) {
            // The search listener is attached only here, so typing before the airports load does
            // nothing.
            searchTextView.addTextChangedListener(textWatcher);

            // Add Airport markers to the Google Map. Must run after Google Map is initialized.
            // If an airport is a favorite, use the favorite marker, otherwise precheck airports get the precheck marker.
            for (Airport airport : airports) {

                boolean isFavorite = MyAirportsHelper.getInstance().toFormattedString().contains(airport.getShortcode());

                // A favourite always gets the favourite marker, and the second check prevents a
                // second PreCheck marker for the same airport. Airports that are neither get no
                // marker.
                if (isFavorite) {
                    googleMap.addMarker(new MarkerOptions()
                            .position(airport.getLatLng())
                            .title(airport.getName())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pc_airport_fav));
                }

                if(airport.getPrecheck() && !isFavorite) {
                    googleMap.addMarker(new MarkerOptions()
                            .position(airport.getLatLng())
                            .title(airport.getName())).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pc_airport));
                }
            }

            // Figure out if location services are enabled. If enabled, then transition the Google map to the user's current location.
            LocationService locationService = ((MainActivity) getActivity()).getLocationService();
            // This assumes MainActivity always has a LocationService; a null one would throw here.
            boolean isLocationAvailable = locationService.isLocationServiceAvailable();

            // If location service is available get the last location and position the map on that.
            if(isLocationAvailable){
                LocationService locationListener = ((MainActivity)getActivity()).getLocationService();
                double currentLatitude = locationListener.getLatitude();
                double currentLongitude = locationListener.getLongitude();
                LatLng coordinates = new LatLng(currentLatitude,currentLongitude);

                setupMap(coordinates);
            }else if(MyAirportsHelper.getInstance().getArray().length > 0){
                String closestAirport = MyAirportsHelper.getInstance().getArray()[0];

                //Get the air port's latitude and Longitude.
                Airport foundAirport = null;
                for (Airport airport : airports) {
                    // There is no break, so if shortcodes repeat, the last match wins.
                    if (airport.getShortcode().equals(closestAirport)){
                        foundAirport = airport;
                    }
                }

                if(foundAirport != null){
                    LatLng coordinates = new LatLng(foundAirport.getLatLng().latitude, foundAirport.getLatLng().longitude);
                    setupMap(coordinates);
                }else{
                    // The favourite is not in the loaded list, so the default centre is used.
                    setupMap();
                }
            }else{
                setupMap();
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // The keyboard is closed when leaving so it does not stay open over the next screen.
        KeyboardHelper.kill(getActivity(), getView());
    }

    /**
     * Handles which view gets shown/hidden based on the visibility value.
     * @param queryLength The query length.
     */
    private void setViewVisibility(int queryLength){
        if (queryLength == 0) {
            // An empty query also hides the not-found message, which only the search path shows
            // again.
            noPrecheckAirportsLayout.setVisibility(View.GONE);
            searchListView.setVisibility(View.GONE);
            mapLayout.setVisibility(View.VISIBLE);
        } else {
            searchListView.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.GONE);
        }
    }
}
