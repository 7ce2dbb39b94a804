/*
 * Hosts the app's main screen. The bottom navigation swaps a fresh tab fragment into main_content,
 * replaceFragment pushes further screens over it, and a loading fragment can cover everything with
 * both bars hidden. obtainExternalAirportInformation collects the closest and saved airports and
 * hands them to FetchDataHandler, holding updating true until onFetchDataTaskComplete records the
 * time and tells the shown fragment. Note edits and permission results reach fragments the same
 * way, looked up by tag or by container. Airport state goes through the saved-instance bundle via
 * InstanceStateManager, while the other flags here last only as long as this instance.
 */
package gov.welsarix.tsa.mytsa.activities;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseAppCompatActivity;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.cache.InstanceStateManager;
import gov.welsarix.tsa.mytsa.fragments.AirportPreviewFragment;
import gov.welsarix.tsa.mytsa.fragments.AskTsaFragment;
import gov.welsarix.tsa.mytsa.fragments.CanIBringFragment;
import gov.welsarix.tsa.mytsa.fragments.DashboardFragment;
import gov.welsarix.tsa.mytsa.fragments.HomeFragment;
import gov.welsarix.tsa.mytsa.fragments.LoadingFragment;
import gov.welsarix.tsa.mytsa.fragments.MoreFragment;
import gov.welsarix.tsa.mytsa.fragments.NotesFragment;
import gov.welsarix.tsa.mytsa.handlers.FetchDataHandler;
import gov.welsarix.tsa.mytsa.helpers.CacheHelper;
import gov.welsarix.tsa.mytsa.helpers.LocationHelper;
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnFetchDataTask;
import gov.welsarix.tsa.mytsa.interfaces.OnNoteChanged;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.models.Note;
import gov.welsarix.tsa.mytsa.services.LocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: one fragment at a time in R.id.main_content under a bottom navigation of five
 * tabs (dashboard, my airports, can I bring, ask TSA, more). Screens opened from a tab stack on
 * the back stack; choosing a tab clears it.
 */
public class MainActivity extends BaseAppCompatActivity implements OnNoteChanged, OnFetchDataTask {

    public static final String TAG = "MainActivity";

    private BottomNavigationView bottomNavigationView;
    /**
     * Fetched once in onCreate and read by fragments through getAccessibilityManager.
     */
    private AccessibilityManager accessibilityManager;
    /**
     * Non-null exactly while a loading screen pushed by showLoadingFragment is up;
     * popTemporaryFragment and tab switches set it back to null, and updateLoadingFragmentProgress
     * checks it before use.
     */
    private LoadingFragment loadingFragment;
    /**
     * True from just before a fetch starts until onFetchDataTaskComplete; volatile, so a read on
     * another thread sees the latest write.
     */
    private volatile boolean updating;
    /**
     * These two flags are not written in onSaveInstanceState, so a recreated activity starts with
     * both false.
     */
    private boolean userVisitedSocialMediaLink;
    private boolean shownHomeFragmentBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The airports are back before the fragment manager rebuilds any screen that reads them.
        if (savedInstanceState != null) {
            InstanceStateManager.restoreInstanceState(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // showTab runs for every selection, including the one switchTabs(0) triggers below, so the
        // first tab is built by the same path as a user tap.
        bottomNavigationView.setOnItemSelectedListener(this::showTab);

        // Only on a fresh start; after recreation the fragment manager restores the screens
        // itself, and selecting tab 0 here would replace the restored screen.
        if (savedInstanceState == null) {
            switchTabs(0);

            // Sent by the airport notification: that airport opens over the dashboard.
            String shortcode = getIntent().getStringExtra("shortcode");
            // An unknown or missing shortcode leaves the dashboard showing on its own.
            if (shortcode != null && AirportCache.getInstance().get(shortcode) != null) {
                AirportPreviewFragment airportPreviewFragment = new AirportPreviewFragment();
                Bundle args = new Bundle();
                args.putString("shortcode", shortcode);
                airportPreviewFragment.setArguments(args);
                // Pushed on the back stack, so back returns to the dashboard under it.
                replaceFragment(airportPreviewFragment);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The airport state goes into the same bundle that onCreate reads it back from.
        InstanceStateManager.saveInstanceState(outState);
    }

    /**
     * Coming from onboarding or the offline splash ("offline-mode"), the closest and saved airports
     * were not fetched yet; that is done once a connection is first seen.
     */
    @Override
    public void connectedForTheFirstTime() {
        // Without the offline-mode extra nothing is fetched here; false keeps the existing caches.
        if (getIntent().getBooleanExtra("offline-mode", false)) {
            obtainExternalAirportInformation(false);
        }
    }

    private boolean showTab(MenuItem item) {
        Fragment fragment;
        int id = item.getItemId();
        if (id == R.id.navigation_dashboard) {
            fragment = new DashboardFragment();
        } else if (id == R.id.navigation_my_airports) {
            fragment = new HomeFragment();
        } else if (id == R.id.navigation_can_i_bring) {
            fragment = new CanIBringFragment();
        } else if (id == R.id.navigation_ask_tsa) {
            fragment = new AskTsaFragment();
        } else if (id == R.id.navigation_more) {
            fragment = new MoreFragment();
        } else {
            // Returning false tells the navigation bar not to select this item.
            return false;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Popping everything, inclusive, empties the back stack, so the new tab sits at the root
        // with nothing below it.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Any loading screen was on the popped stack, so the reference is dropped; otherwise a
        // later popTemporaryFragment would pop the new tab instead.
        loadingFragment = null;
        // Not added to the back stack, and tagged with its class's simple name, the same scheme
        // replaceFragment uses.
        fragmentManager.beginTransaction()
                .replace(R.id.main_content, fragment, fragment.getClass().getSimpleName())
                .commit();
        return true;
    }

    /**
     * 0 dashboard, 1 my airports, 2 can I bring, 3 ask TSA, 4 more.
     */
    public void switchTabs(int index) {
        // Selecting through the bar rather than calling showTab directly keeps the highlighted
        // item and the shown fragment in step.
        bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(index).getItemId());
    }

    /**
     * Shows the fragment in place of the current one; back returns to the current one.
     */
    public void replaceFragment(Fragment fragment) {
        // The tag is the fragment class's simple name, so screens pushed here can later be found
        // with findFragmentByTag.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_content, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(null)
                .commit();
    }

    public Fragment getFragmentBeingShown() {
        // May be the loading fragment while one is up, or null before the first tab's transaction
        // has run.
        return getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * Covers the current screen with a spinning loading screen until popTemporaryFragment.
     */
    public void showLoadingFragment() {
        // Built as the bar variant with max 0, then switched to indeterminate, so there is no
        // range to fill.
        showLoadingFragment(0);
        loadingFragment.setIndeterminate(true);
    }

    /**
     * Covers the current screen with a loading bar that fills up to max.
     */
    public void showLoadingFragment(int max) {
        loadingFragment = new LoadingFragment();
        loadingFragment.setMax(max);
        // Both bars are hidden so the loading screen fills the window; popTemporaryFragment shows
        // them again.
        hideBottomNavigationView();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Being on the back stack is what lets popTemporaryFragment remove it with a single
        // popBackStack.
        replaceFragment(loadingFragment);
    }

    public void updateLoadingFragmentProgress(int progress) {
        // Progress arriving after the pop or a tab switch finds null here and is dropped.
        if (loadingFragment != null) {
            loadingFragment.setProgress(progress);
        }
    }

    /**
     * Takes the loading screen away and brings back the screen under it.
     *
     * @return true if a loading screen was showing
     */
    public boolean popTemporaryFragment() {
        if (loadingFragment == null) {
            return false;
        }

        // Cleared before popping, so a second call returns false rather than popping the screen
        // underneath.
        loadingFragment = null;
        // popBackStack is queued; the loading fragment leaves on the fragment manager's next pass,
        // not during this call.
        getSupportFragmentManager().popBackStack();
        showBottomNavigationView();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        return true;
    }

    public LocationService getLocationService() {
        return LocationService.getInstance(this);
    }

    /**
     * Fetches the FAA status, PreCheck and wait times of the closest airport and the saved ones,
     * as the splash screen does; clearCache drops what is cached first so all of it is fetched
     * again.
     */
    public void obtainExternalAirportInformation(boolean clearCache) {
        List<Airport> externalAirports = new ArrayList<>();
        Airport localAirport = null;

        LocationService locationService = getLocationService();
        Location location = locationService.getLocation();
        // The closest airport is used only when the LOCATION_SERVICES preference is true, the
        // service is available and it has a location; otherwise only saved airports are fetched.
        if (MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false)
                && locationService.isLocationServiceAvailable() && location != null) {
            localAirport = LocationHelper.getClosestAirport(location.getLatitude(), location.getLongitude(),
                    AirportCache.getInstance().getAirportList());
        }

        if (localAirport != null) {
            externalAirports.add(localAirport);
        }

        for (String shortcode : MyAirportsHelper.getInstance().getArray()) {
            Airport airport = AirportCache.getInstance().get(shortcode);
            // Skips shortcodes missing from the cache and the closest airport itself, so each is
            // fetched once; e.g. closest PHX with saved [PHX, LAX] gives [PHX, LAX].
            if (airport != null && (localAirport == null || !localAirport.getShortcode().equals(shortcode))) {
                externalAirports.add(airport);
            }
        }

        // With no airports nothing is fetched, the caches are kept and updating is left as it was.
        if (!externalAirports.isEmpty()) {
            if (clearCache) {
                CacheHelper.clearCaches();
            }
            // Set before fetch, because a completion that runs inside fetch resets it to false;
            // setting it afterwards would leave it stuck true.
            updating = true;
            FetchDataHandler.fetch(this, externalAirports, FetchDataHandler.FETCH_ALL);
        }
    }

    /**
     * The fetch started by obtainExternalAirportInformation is over; the screen shown (on My Airports,
     * its summary or details child) is told so it can redraw from the filled caches.
     */
    @Override
    public void onFetchDataTaskComplete() {
        updating = false;
        // Stored in seconds: e.g. 1700000000123 ms becomes 1700000000.
        MyTsaApp.getSharedPreferencesHelper().set("APP_LAST_UPDATED", System.currentTimeMillis() / 1000);

        Fragment fragment = getFragmentBeingShown();
        if (fragment instanceof HomeFragment) {
            // My Airports wraps its summary or details screen, so the inner fragment is the one
            // checked.
            fragment = ((HomeFragment) fragment).getAbstractHomeFragment();
        }
        // An empty container or a fragment that does not implement OnFetchDataTask is skipped.
        if (fragment instanceof OnFetchDataTask) {
            ((OnFetchDataTask) fragment).onFetchDataTaskComplete();
        }
    }

    public boolean isUpdating() {
        return updating;
    }

    /**
     * Add, edit and delete screens report here; the notes list, kept on the back stack, stores the
     * change.
     */
    @Override
    public void onNoteChanged(int position, Note note) {
        // Found by tag because main_content holds the add or edit screen; if no notes list exists,
        // the change is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(NotesFragment.TAG);
        if (fragment instanceof NotesFragment) {
            ((NotesFragment) fragment).onNoteChanged(position, note);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getFragmentBeingShown();
        if (fragment != null) {
            // The shown fragment gets every result, whatever request code it carries, so it must
            // ignore codes it did not ask for.
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The action bar's back arrow, shown on screens opened from a tab, goes back like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideBottomNavigationView() {
        bottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void showBottomNavigationView() {
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    public AccessibilityManager getAccessibilityManager() {
        return accessibilityManager;
    }

    public boolean getUserVisitedSocialMediaLink() {
        return userVisitedSocialMediaLink;
    }

    public void setUserVisitedSocialMediaLink(boolean userVisitedSocialMediaLink) {
        this.userVisitedSocialMediaLink = userVisitedSocialMediaLink;
    }

    public boolean getShownHomeFragmentBanner() {
        return shownHomeFragmentBanner;
    }

    public void setShownHomeFragmentBanner(boolean shownHomeFragmentBanner) {
        this.shownHomeFragmentBanner = shownHomeFragmentBanner;
    }
}
