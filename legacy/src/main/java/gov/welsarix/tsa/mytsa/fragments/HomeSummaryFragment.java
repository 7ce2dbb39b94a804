/*
 * Shows the summary home screen: a RecyclerView of dashboard rows built by
 * AirportDashboardViewsBuilderHelper from the closest airport and the airport list, with
 * pull-to-refresh and an edit mode opened from the reorder menu item. Overriding
 * generateMyAirportList pushes fresh data into the adapter through attemptRecyclerUpdate. A
 * refresh clears caches and calls FetchDataHandler, whose completion callback regenerates the list
 * and stops the spinner; when offline it shows NetworkErrorModal instead. Edit mode can also start
 * from the details view, and leaving it then returns control to HomeFragment, which swaps the
 * details child back in.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.AbstractHomeFragment;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.handlers.FetchDataHandler;
import gov.welsarix.tsa.mytsa.helpers.AirportDashboardViewsBuilderHelper;
import gov.welsarix.tsa.mytsa.helpers.CacheHelper;
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportDetailsClicked;
import gov.welsarix.tsa.mytsa.interfaces.OnFetchDataTask;
import gov.welsarix.tsa.mytsa.interfaces.OnNetworkModalClicked;
import gov.welsarix.tsa.mytsa.interfaces.OnWaitTimesTaskComplete;
import gov.welsarix.tsa.mytsa.modals.NetworkErrorModal;
import gov.welsarix.tsa.mytsa.models.Airport;

import java.util.ArrayList;
import java.util.List;

public class HomeSummaryFragment extends AbstractHomeFragment implements OnAirportDetailsClicked, OnNetworkModalClicked, OnWaitTimesTaskComplete, OnFetchDataTask {
    public static final String TAG = "HomeSummaryFragment";

    // recyclerview instantiation
    private DashAdapter mAdapter;

    private NetworkErrorModal networkErrorModal;
    RecyclerView recyclerView;
    /**
     * True while edit mode is active. Read by isInEditMode and by onPause.
     */
    Boolean editMode = false;
    /**
     * Set by HomeFragment through package access. When true, resuming enters edit mode, and
     * leaving edit mode hands back to the details view instead of restoring the summary screen.
     */
    Boolean isInEditModeFromDetails = false;
    private SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_home_summary, viewGroup, false);


        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        recyclerView = (RecyclerView) view.findViewById(R.id.dashboard_recycler_view);

        // The adapter gets the raw data and the prebuilt row views together. attemptRecyclerUpdate
        // later replaces all three at once.
        mAdapter = new DashAdapter(closestAirport, airportList, this,
                AirportDashboardViewsBuilderHelper.AirportDashboardViewsBuilder(closestAirport, airportList));
        // A zero change duration means notifyDataSetChanged updates show without a change
        // animation.
        recyclerView.getItemAnimator().setChangeDuration(0);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        networkErrorModal = new NetworkErrorModal();
        // Registers this fragment as the modal's callback, so retry and cancel come back to
        // onRetryClicked and onCancelClicked.
        networkErrorModal.onDataPass(this);

        // Must follow adapter creation, because the override of generateMyAirportList writes into
        // mAdapter.
        generateMyAirportList();
        resetActionBarOnFragmentReplace();

        mAdapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the reset again once the view exists. The method returns early whenever the
        // fragment is not added.
        resetActionBarOnFragmentReplace();
    }


    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        public void onRefresh () {
            refresh();
        }
    };

    @Override
    public void onResume () {
        super.onResume();

        // Resuming in edit-from-details state goes straight into edit mode. Otherwise, if
        // HomeFragment is shown and its getChildFragment is another instance, HomeFragment is
        // asked to swap the details view back in.
        if(isInEditModeFromDetails){
            enterEditMode();
        } else {

            if (((MainActivity) getActivity()).getFragmentBeingShown() instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) ((MainActivity) getActivity()).getFragmentBeingShown();
                if (homeFragment.getChildFragment() != this) {
                    homeFragment.exitEditModeToDetailsView();
                }
            }

        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always ends edit mode. The from-details flag is cleared only after
        // exitEditMode, because exitEditMode reads it to decide whether to hand back to the
        // details view.
        if(isInEditModeFromDetails){
            exitEditMode();
            isInEditModeFromDetails = false;
        } else if (editMode) {
            exitEditMode();
        }
        editMode = false;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void resetActionBarOnFragmentReplace() {
        if (!isAdded()) {
            return;
        }
        MyTsaApp.getSharedPreferencesHelper().get("HOME_SCREEN", getString(R.string.preference_home_screen_option_details));
        showBottomNavigationView();
        // The summary screen's title is always the fixed "my airports" text.
        showCustomActionBar(getString(R.string.action_bar_my_airports), getString(R.string.action_bar_my_airports), false);

        // refresh the airport list if they edited it
        generateMyAirportList();

        sendAccessibilityToActionBar();
    }

    public void refresh() {
        if(isConnected()) {
            // Caches are cleared before the fetch. The result arrives in onFetchDataTaskComplete.
            CacheHelper.clearCaches();
            FetchDataHandler.fetch(this, airportList, 31);
        } else {
            // When offline, stops the spinner started by the swipe and shows the error modal.
            this.swipeRefreshLayout.setRefreshing(false);
            displayNetworkErrorModal();
        }
    }

    @Override
    public void generateMyAirportList() {
        super.generateMyAirportList();

        attemptRecyclerUpdate();
    }

    /**
     * With a closest airport set, returns the airports in the order of the codes in
     * MyAirportsHelper. For example, codes [B, A] with list [A, B, C] give [B, A]. Airports whose
     * codes are absent are dropped. With no closest airport, it returns the list itself.
     */
    List<Airport> getMixedList() {
        if (closestAirport == null) {
            return airportList; // Nothing to do
        }

        List<Airport> reorderedAirportList = new ArrayList<>();
        for (String code : MyAirportsHelper.getInstance().getArray()) {

            for (Airport airport : airportList) {
                if (airport.getShortcode().equals(code)) {
                    reorderedAirportList.add(airport);
                }
            }

        }
        return reorderedAirportList;
    }


    /**
     * With a closest airport set, returns a new list without every airport sharing its shortcode.
     * For example, closest A with list [A, B] gives [B]. With no closest airport, it returns the
     * original list object.
     */
    List<Airport> getFilteredList() {
        if (closestAirport == null) {
            return airportList; // Nothing to do
        }

        List<Airport> reorderedAirportList = new ArrayList<>();
        String closestAirportShortcode = closestAirport.getShortcode();
        for (Airport airport : airportList) {

            if (!closestAirportShortcode.equals(airport.getShortcode())) {
                reorderedAirportList.add(airport);
            }
        }

        return reorderedAirportList;
    }

    // Rebuild the adapter's data and refresh the recycler
    public void attemptRecyclerUpdate() {
        // The rows are rebuilt from the same closest airport and list that are stored next, so the
        // adapter's views and data agree before it is notified.
        mAdapter.views = AirportDashboardViewsBuilderHelper.AirportDashboardViewsBuilder(closestAirport, airportList);

        mAdapter.closestAirport = closestAirport;
        mAdapter.airportList = airportList;

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_dashboard_summary);
    }

    // Interface implementation onRetryClicked()
    // Launch the NetworkErrorModal to display to the user that there is no network connectivity
    @Override
    public void onRetryClicked() {
        // When still offline, the modal is dismissed and shown again. Exceptions from these
        // transactions are logged and swallowed. When online, the spinner is turned on by hand,
        // since no swipe started it, and the data is refreshed.
        if (!isConnected()) {
            try {
                if (networkErrorModal != null){
                    networkErrorModal.dismiss();
                    networkErrorModal.show(getActivity().getSupportFragmentManager(), "NetworkErrorModal");
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        } else {
            this.swipeRefreshLayout.setRefreshing(true);
            refresh();
        }
    }

    @Override
    public void airportDetailsClicked (int position) {
        MyAirportDetailFragment myAirportDetailFragment = new MyAirportDetailFragment();
        Bundle bundle = new Bundle();
        // The detail fragment gets the row position as is. The closest-airport key is added only
        // when one is known.
        bundle.putInt("position", position);
        if(closestAirport != null) {
            bundle.putString("closestAirportShortCode", closestAirport.getShortcode());
        }
        myAirportDetailFragment.setArguments(bundle);
        ((MainActivity) getActivity()).replaceFragment(myAirportDetailFragment);
    }

    public void displayNetworkErrorModal() {
        // The isDisplaying check stops the modal from stacking and logs the no-network analytics
        // event only when the modal is actually shown.
        if(!networkErrorModal.isDisplaying()) {
            ((MyTsaApp)getActivity().getApplication()).getTrackerHelper().setEvent(R.string.ga_category_network, R.string.ga_actions_no_network_connectivity, null);
            networkErrorModal.show(getActivity().getSupportFragmentManager(), "NetworkErrorModal");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(!super.onOptionsItemSelected(item)){
            if (item.getItemId() == R.id.reorder_airports) {
                enterEditMode();
            }
        }
        // Always returns true, so the menu event counts as consumed.
        return true;
    }

    public boolean isInEditMode(){
        return editMode;
    }
    void enterEditMode(){
        editMode = true;

        // Edit mode sets a "manage airports" title with a home button, hides the menu and disables
        // swipe refresh, so no refresh can start from a swipe while editing.
        showCustomActionBarWithHomeButton(getString(R.string.action_bar_manage_airports), getString(R.string.action_bar_manage_airports), false);

        setMenuVisibility(false);
        swipeRefreshLayout.setEnabled(false);
        mAdapter.notifyDataSetChanged();
    }

    public void exitEditMode(){
        editMode = false;
        // When editing began in the details view, control goes back to HomeFragment to swap the
        // details view back in. Otherwise the summary screen's title, menu, swipe refresh and rows
        // are restored here.
        if(isInEditModeFromDetails) {
            Fragment fragment = ((MainActivity) getActivity()).getFragmentBeingShown();
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).exitEditModeToDetailsView();
            }
        } else {
            resetActionBarOnFragmentReplace();
            setMenuVisibility(true);
            swipeRefreshLayout.setEnabled(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancelClicked() {

    }

    public Airport getClosestAirport() {
        return this.closestAirport;
    }

    public void receiveDataElements(List<Airport> airportList, Airport closestAirport) {
        this.airportList = airportList;
        this.closestAirport = closestAirport;
    }

    @Override
    public void onFetchDataTaskComplete() {
        // The regenerated list reaches the adapter through the generateMyAirportList override, and
        // then the refresh spinner stops.
        generateMyAirportList();
        swipeRefreshLayout.setRefreshing(false);
    }
}
