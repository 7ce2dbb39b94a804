/*
 * Shows the detail page for one airport, taken from a list that puts the cached closest airport
 * first (when location is on) and then the saved My Airports entries. onCreateView reads the
 * arguments, starts a background reverse-geocode of the user's location, builds the list, wires
 * the ViewPager and sets the action bar, in that order. The list must exist before the pager and
 * the title read it. The geocode thread later writes city and state on the UI thread and retitles,
 * so the title can change after the view is shown. The page listener keeps position in step with
 * the visible page, and setActionBarTitle uses position, location, city and state to choose
 * between a "city, state" title and the airport short code.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.accessibility.AccessibleTabLayout;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.adapters.AirportDetailsAdapter;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnRefreshClicked;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.services.LocationService;

import java.util.ArrayList;
import java.util.List;

public class MyAirportDetailFragment extends BaseFragment implements OnRefreshClicked {

    public final static String TAG = "MyAirportDetailFragment";
    private View view;
    /**
     * Stays -1 only when no arguments bundle is supplied; Bundle.getInt returns 0 when the bundle
     * exists but lacks the "position" key.
     */
    private int position = -1;

    /**
     * Built by initializeAirportList: the closest airport at index 0 when it was loaded, then the
     * My Airports entries in array order, skipping any code that AirportCache does not hold.
     */
    private ArrayList<Airport> airportList;
    /**
     * Taken once from the host activity's location service and then reused; it stays null when
     * location is off or no fix exists.
     */
    private Location location;
    /**
     * city and state are written only on the UI thread by the geocode result; they are null until
     * it arrives, and null again if geocoding throws.
     */
    private String city;
    private String state;
    private String closestAirportShortCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_airport_details,
                container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            this.closestAirportShortCode = bundle.getString("closestAirportShortCode");
        }

        // The geocode call only starts a thread and returns, so the list and pager below are built
        // without waiting for it.
        setUserLocationInformation();
        initializeAirportList();
        initializePager();
        resetActionBarOnFragmentReplace();

        return view;
    }

    private void initializePager() {
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.airports_view_pager);
        // The adapter gets only the one-element view of airportList at position, so subList needs
        // 0 <= position < size; with five airports and position 2, the adapter holds just
        // airportList[2].
        viewPager.setAdapter(new AirportDetailsAdapter(getActivity().getApplicationContext(), this, airportList.subList(position, position + 1)));
        viewPager.addOnPageChangeListener(onPageChangeListener);
        if (position != -1) {
            viewPager.setCurrentItem(position);
        }

        AccessibleTabLayout tabLayout = (AccessibleTabLayout) view.findViewById(R.id.tab_layout);
        // The tab layout is linked to the pager but kept INVISIBLE, so it still takes up its
        // layout space without being shown.
        tabLayout.setVisibility(View.INVISIBLE);
        tabLayout.setPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initializeAirportList() {
        airportList = new ArrayList<>();
        boolean isClosestAirportLoaded = false;

        // The closest airport is put first only when the location service is available, the stored
        // "LOCATION_SERVICES" preference is true, and a code was passed in.
        boolean locationServicesEnabled = MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false);
        if (LocationService.getInstance(getActivity()).isLocationServiceAvailable()
                && locationServicesEnabled
                && this.closestAirportShortCode != null) {

            Airport airport = AirportCache.getInstance().get(this.closestAirportShortCode);
            // If the closest code is not in the cache, isClosestAirportLoaded stays false, so the
            // loop below does not skip that code and it keeps its usual My Airports slot.
            if (airport != null) {
                airportList.add(airport);
                isClosestAirportLoaded = true;
            }
        }

        // Example: closest "B" cached and the array {"A","B","C"} give [B, A, C]; with B uncached,
        // the result is [A, C].
        String[] airportShortCodeArray = MyAirportsHelper.getInstance().getArray();
        for (String airportShortCode : airportShortCodeArray) {
            // Avoid duplicating the closest Airport if it's in the "my airports" array.
            if (isClosestAirportLoaded
                && airportShortCode.equals(this.closestAirportShortCode)) {
                continue;
            }
            Airport airport = AirportCache.getInstance().get(airportShortCode);
            if (airport != null) {
                airportList.add(airport);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu is called, where the menu is cleared and this page shows
        // no menu items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.clear();
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // position is updated before setActionBarTitle runs, because the title is chosen from
            // the newly selected page.
            position = i;
            setActionBarTitle();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Resets the custom action bar's title and sends accessibility focus to the action bar.
     */
    @Override
    public void resetActionBarOnFragmentReplace() {
        // Shows the generic My Airports title first; setActionBarTitle then replaces it with an
        // airport-specific title when the list and position allow.
        showCustomActionBarWithHomeButton(getString(R.string.action_bar_my_airports),
                getString(R.string.action_bar_my_airports), false);
        setActionBarTitle();
        sendAccessibilityToActionBar();
        setActionBarTitle();
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_my_airport_detail);
    }

    private void setUserLocationInformation() {

        // When the base class reports location off, city and state stay null, so the title falls
        // back to the airport short code.
        if (!hasLocationServicesEnabled()) {
            return;
        }

        // Get the location from the activity's location service.
        if (location == null) {
            // Casts the host to MainActivity, so this fragment must be hosted there or a
            // ClassCastException is thrown.
            location = ((MainActivity) getActivity()).getLocationService().getLocation();
        }
        if (location == null) {
            return;
        }

        // Geocoder.getFromLocation is a blocking lookup, so it runs on a worker thread, and the
        // results are posted back to the UI thread.
        new Thread(
            () -> {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Address address = null;
                try {
                    Geocoder geocoder = new Geocoder(getActivity());
                    // Asks for at most one result; an empty list leaves address null, and nothing
                    // changes.
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (!addresses.isEmpty()) {
                        address = addresses.get(0);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                    // Posts only while the fragment is still attached, so the UI thread never
                    // updates a detached fragment.
                    if (getActivity() != null && isAdded()) {
                        getActivity().runOnUiThread(
                            () -> {
                                city = null;
                                state = null;
                            }
                        );
                    }
                }
                if (address != null) {
                    final String uiCity = address.getLocality();
                    final String uiState = address.getAdminArea();

                    if (getActivity() != null && isAdded()) {
                        getActivity().runOnUiThread(
                            () -> {
                               city = uiCity;
                               state = uiState;
                               setActionBarTitle();
                            }
                        );
                    }
                }
            })
            .start();
    }

    private void setActionBarTitle() {
        // An empty list or a position past the end falls through to the generic My Airports title.
        if(airportList != null && position < airportList.size()) {
            // When page 0 shows the closest airport, title it with the user's city and state.
            if ((closestAirportShortCode != null)
                    && (location != null)
                    && (city != null && state != null)
                    && (position == 0))
                    {

                // Example: locality "Springfield" and admin area "Ohio" produce the title
                // "Springfield, Ohio".
                showCustomActionBarWithHomeButton(city + ", " + state, city + ", " + state,true);
            } else {
                showCustomActionBarWithHomeButton(airportList.get(position).getShortcode(),
                        airportList.get(position).getShortcode(), false);
            }
        } else {
            showCustomActionBarWithHomeButton(getString(R.string.action_bar_my_airports),
                    getString(R.string.action_bar_my_airports), false);
        }
    }

    @Override
    public void onRefreshClicked() {
        // Rebuilds only the pager and adapter; airportList is not rebuilt, so a refresh reuses the
        // same airports.
        if (isConnected()) {
            initializePager();
        }
    }
}
