/*
 * Shows the "details" home screen: a swipeable, tabbed pager of airports, plus an empty-state
 * panel with tappable messages when there is neither a closest airport nor any listed airport.
 * onCreateView wires the views, starts a background reverse geocode of the current location, and
 * calls resetActionBarOnFragmentReplace. That method re-reads the list, rebuilds the pager and
 * switches between the two layouts. The selected page in index and the geocoded city and state
 * feed setActionBarTitle, which shows "city, state" on page 0 when a closest airport and a
 * location are known, and the selected airport's shortcode otherwise. A refresh waits on a polling
 * thread until the activity stops updating, then rebuilds on the UI thread.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.AbstractHomeFragment;
import gov.welsarix.tsa.mytsa.accessibility.AccessibleTabLayout;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.adapters.AirportDetailsAdapter;
import gov.welsarix.tsa.mytsa.interfaces.OnRefreshClicked;
import gov.welsarix.tsa.mytsa.models.Airport;

import java.util.List;

public class HomeDetailsFragment extends AbstractHomeFragment implements OnRefreshClicked
{
    public static final String TAG = "HomeDetailsFragment";

    private ViewPager pager;
    private View emptyFavoriteLayout;
    private View detailsLayout;
    /**
     * Position of the page selected in the pager. onPageSelected updates it, and initializePager
     * and setActionBarTitle clamp it to the list size.
     */
    private int index;
    /**
     * city and state are written only on the UI thread from the geocoder result. Both must be
     * non-null before the action bar shows the location title.
     */
    private String city;
    private String state;
    private AccessibleTabLayout tabLayout;

    @Override
    public  View onCreateView (LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_airport_details, viewGroup, false);

        pager = (ViewPager) view.findViewById(R.id.airports_view_pager);
        tabLayout = (AccessibleTabLayout) view.findViewById(R.id.tab_layout);

        emptyFavoriteLayout = view.findViewById(R.id.empty_favorite_layout);
        detailsLayout = view.findViewById(R.id.details_layout);

        // Geocoding starts here but finishes later on a worker thread, which then retitles the
        // action bar itself through setActionBarTitle.
        setUserLocationInformation();
        generateMyAirportList();

        ((TextView) view.findViewById(R.id.closest_airport_header)).setText(Html.fromHtml(getString(R.string.dashboard_closest_airport)));
        ((TextView) view.findViewById(R.id.favorites_header)).setText(Html.fromHtml(getString(R.string.dashboard_favorites)));
        TextView emptyAirportMessage = (TextView) view.findViewById(R.id.no_favorite_airports_text_view);
        TextView emptyLocationMessage = (TextView) view.findViewById(R.id.disabled_location_service_text_view);
        emptyAirportMessage.setText(Html.fromHtml(getString(R.string.dashboard_no_favorite_airport_message)));
        emptyAirportMessage.setOnClickListener(v -> ((MainActivity)getActivity()).replaceFragment(new AddAirportFragment()));

        emptyLocationMessage.setText(Html.fromHtml(getString(R.string.dashboard_allow_location_services_message)));
        emptyLocationMessage.setOnClickListener(v -> {
            // On Android 6.0 (API 23) and later the message opens settings through gotoSettings.
            // Older versions navigate to MoreFragment instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               gotoSettings();
            } else  {
                ((MainActivity) getActivity()).replaceFragment(new MoreFragment());
            }
        });
        // First display uses the same path as later refreshes, so the pager, the layout visibility
        // and the title are all set here.
        resetActionBarOnFragmentReplace();

        return view;
    }

    private void setUserLocationInformation() {
        // Without location services, city and state stay null and the title falls back to a
        // shortcode or the generic title.
        if (!hasLocationServicesEnabled()) {
            return;
        }

        // Reuses the inherited location if one is already set, and otherwise asks the activity's
        // location service.
        if (location == null) {
            location = ((MainActivity) getActivity()).getLocationService().getLocation();
        }

        if (location != null) {

            // Geocoder.getFromLocation blocks, so it runs on a new thread. Results reach the
            // fields only through runOnUiThread, so the UI thread remains the only writer of city
            // and state.
            new Thread(() -> {
                double lat = location.getLatitude();
                double lng = location.getLongitude();

                Address address = null;
                try {
                    List<Address> addresses;
                    Geocoder geocoder = new Geocoder(getActivity());
                    // Asks for at most one address. Only the first entry is used.
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                    if (!addresses.isEmpty()) {
                        address = addresses.get(0);
                    }
                } catch (final Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                    // The fragment may have been detached while the thread ran. Checking
                    // getActivity and isAdded prevents posting to an activity that is gone.
                    if (getActivity() != null && isAdded()) {
                        getActivity().runOnUiThread(() -> {
                            // On a geocoding failure city and state are cleared, but the title is
                            // not recomputed here.
                            city = null;
                            state = null;
                        });
                    }
                }

                // When the geocoder returns an empty list, address stays null and city and state
                // keep their previous values.
                if (address != null) {
                    String locality = address.getLocality();
                    String administrativeArea = address.getAdminArea();

                    if (getActivity() != null && isAdded()) {
                        getActivity().runOnUiThread(() -> {
                            city = locality;
                            state = administrativeArea;
                            setActionBarTitle();
                        });
                    }
                }
            }).start();
        }
    }

    public Airport getClosestAirport() {
        return closestAirport;
    }

    /**
     * Stores the summary view's list and closest airport as given. No view is refreshed until
     * resetActionBarOnFragmentReplace runs again.
     */
    public void receiveDataElements(List<Airport> airportList, Airport closestAirport) {
        this.airportList = airportList;
        this.closestAirport = closestAirport;
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_dashboard_detailed);
    }

    @Override
    public void resetActionBarOnFragmentReplace() {
        if (!isAdded()) {
            return;
        }

        // Acts only when the HOME_SCREEN preference matches the details option, ignoring case. An
        // unset preference defaults to details, so it counts as a match.
        String selectedHomeScreenOption = MyTsaApp.getSharedPreferencesHelper().get("HOME_SCREEN", getString(R.string.preference_home_screen_option_details));
        if (selectedHomeScreenOption.equalsIgnoreCase(getString(R.string.preference_home_screen_option_details))) {
            showBottomNavigationView();

            // refresh the airport list if they edited it
            generateMyAirportList();

            // A new adapter is built on every reset, so edits to the list appear in the pager.
            initializePager();

            // The empty panel appears only when there is no closest airport and the list is empty.
            // The details pager is shown in every other case, and airportList must be non-null at
            // this point.
            if (closestAirport == null && airportList.isEmpty()){
                emptyFavoriteLayout.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.GONE);
            } else {
                emptyFavoriteLayout.setVisibility(View.GONE);
                detailsLayout.setVisibility(View.VISIBLE);
            }

            setActionBarTitle();
            sendAccessibilityToActionBar();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The reorder item is handled only if the superclass did not handle it, and only when
        // HomeFragment is the fragment shown. The method always returns true, so the menu event
        // counts as consumed.
        if (!super.onOptionsItemSelected(item)) {
            if (item.getItemId() == R.id.reorder_airports) {
                if (((MainActivity) getActivity()).getFragmentBeingShown() instanceof HomeFragment) {
                    HomeFragment homeFragment = ((HomeFragment) ((MainActivity) getActivity()).getFragmentBeingShown());
                    homeFragment.enterEditModeFromDetailsView();
                }
            }

        }
        return true;
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
        @Override
        public void onPageSelected(int position) {
            // Records the new page before retitling, because setActionBarTitle reads index.
            index = position;
            setActionBarTitle();
        }
        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    private void initializePager() {
        final MainActivity activity = (MainActivity) getActivity();
        // All pager work is posted to the UI thread. When the fragment has no activity, nothing
        // happens.
        if (activity != null) activity.runOnUiThread(() -> {
            if (pager == null) pager = (ViewPager) view.findViewById(R.id.airports_view_pager);

            AirportDetailsAdapter mAirportDetailsAdapter = new AirportDetailsAdapter(activity.getApplicationContext(), HomeDetailsFragment.this, airportList);
            pager.setAdapter(mAirportDetailsAdapter);
            pager.addOnPageChangeListener(onPageChangeListener);
            if(airportList != null){
                // Clamps a stale index after the list shrinks. For example, a list cut from 5 to 3
                // with index 4 sets index to 2. A null list skips the clamp.
                if(index >= airportList.size()){
                    index = airportList.size() - 1;
                }
            }
            pager.setCurrentItem(index);

            if (tabLayout == null) tabLayout = (AccessibleTabLayout) view.findViewById(R.id.tab_layout);
            tabLayout.setPager(pager);
            // The tab layout gets the pager through setPager and is also bound by
            // setupWithViewPager, so the tabs follow the adapter's pages.
            tabLayout.setupWithViewPager(pager);
            // The bottom navigation and the title are restored only when popTemporaryFragment
            // returns true.
            if (activity.popTemporaryFragment()){
                showBottomNavigationView();
                setActionBarTitle();
            }
        });
    }

    private void setActionBarTitle() {
        String selectedHomeScreenOption = MyTsaApp.getSharedPreferencesHelper().get("HOME_SCREEN", getString(R.string.preference_home_screen_option_details));
        if (selectedHomeScreenOption.equalsIgnoreCase(getString(R.string.preference_home_screen_option_details))) {
            // An index past the end, or -1, moves to the last item. For example, a size of 3 with
            // an index of 5 becomes 2.
            if(airportList != null && (index >= airportList.size() || index == -1)){
                index = airportList.size() - 1;
            }

            // The location title needs all four of closest airport, location, city and state, and
            // index 0. Page 0 is the only page titled with a place.
            if (closestAirport != null && location!= null && city != null && state != null && index == 0) {
                showCustomActionBar(city + ", " + state, city + ", " + state, true);
            } else {
                // Otherwise the title is the selected airport's shortcode, used as both the text
                // and the content description. An empty or null list gives the generic "my
                // airports" title.
                if (airportList != null && !airportList.isEmpty() && index < airportList.size()) {
                    showCustomActionBar(airportList.get(index).getShortcode(), airportList.get(index).getShortcode(), false);
                } else {
                    showCustomActionBar(getString(R.string.action_bar_my_airports), getString(R.string.action_bar_my_airports), false);
                }
            }
        }
    }

    @Override
    public void onRefreshClicked() {
        // Nothing happens while offline.
        if(isConnected()) {

            final MainActivity activity = (MainActivity) getActivity();

            // While the activity reports it is updating, the loading fragment is shown (only if
            // HomeFragment is on screen), and a worker polls every 10 ms until the update ends.
            if (activity != null && activity.isUpdating()) {
                if (activity.getFragmentBeingShown() instanceof HomeFragment) {
                    activity.showLoadingFragment();
                }
                new Thread() {
                    @Override
                    public void run() {
                        while (activity.isUpdating()) {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException ex) {
                                Log.e(HomeDetailsFragment.TAG, ex.getMessage(), ex);
                                // Re-sets the interrupt flag, which catching InterruptedException
                                // cleared.
                                Thread.currentThread().interrupt();
                            }
                        }

                        // Once updating stops, the temporary fragment is popped and the screen
                        // rebuilt, both on the UI thread.
                        activity.runOnUiThread(() -> {
                            activity.popTemporaryFragment();
                            resetActionBarOnFragmentReplace();
                        });
                    }
                }.start();
            } else {
                // No update is running, so the screen is rebuilt straight away.
                resetActionBarOnFragmentReplace();
            }
        }
    }
}
