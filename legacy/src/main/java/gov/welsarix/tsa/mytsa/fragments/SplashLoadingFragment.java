/*
 * Drives the splash screen while airport, guide and item data load. onCreateView starts the three
 * fetches, and each completion callback caches its list and adds a fixed share to a progress
 * total. The airport callback also starts a fetch of extra data for selected airports, and that
 * fetch's progress reports feed a second, dynamic share. A background thread sums both shares
 * every 100 ms into the progress bar and the static loadingProgress. When LoadingDataHandler
 * signals completion, the thread stops, the splash activity is finished, and the next screen is
 * chosen from the stored onboarding, terms and version preferences.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.AnalyticsFragment;
import gov.welsarix.tsa.mytsa.activities.AbbreviatedOnboardingActivity;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.activities.OnboardingActivity;
import gov.welsarix.tsa.mytsa.activities.SplashActivity;
import gov.welsarix.tsa.mytsa.adapters.AbbrTutorialAdapter;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.cache.GuideCache;
import gov.welsarix.tsa.mytsa.cache.ItemCache;
import gov.welsarix.tsa.mytsa.database.MyTSADBHelper;
import gov.welsarix.tsa.mytsa.handlers.AirportHandler;
import gov.welsarix.tsa.mytsa.handlers.CanIBringHandler;
import gov.welsarix.tsa.mytsa.handlers.FetchDataHandler;
import gov.welsarix.tsa.mytsa.handlers.GuideHandler;
import gov.welsarix.tsa.mytsa.handlers.LoadingDataHandler;
import gov.welsarix.tsa.mytsa.helpers.LocationHelper;
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnCanIBringTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnFetchDataTask;
import gov.welsarix.tsa.mytsa.interfaces.OnGuideTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnLoadingDataTaskComplete;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.models.GuideModel;
import gov.welsarix.tsa.mytsa.models.Item;
import gov.welsarix.tsa.mytsa.services.LocationService;
import gov.welsarix.tsa.mytsa.testing.SplashLoadingFragmentIdlingResource;

import java.util.ArrayList;
import java.util.List;

public class SplashLoadingFragment extends AnalyticsFragment implements OnGuideTaskComplete, OnAirportTaskComplete, OnCanIBringTaskComplete,
        OnLoadingDataTaskComplete, OnFetchDataTask {

    /**
     * Bundle key under which newInstance stores the idling resource.
     */
    private static final String IDLING_RESOURCE_KEY = "idling_resource_key";
    public static final String TAG = "SplashLoadingFragment";
    private Activity myActivity;
    private SplashLoadingFragmentIdlingResource mIdlingResource;
    private TextView loadingText;
    private ProgressBar progressBar;
    /**
     * Static so getLoadingProgress can report the current sum without a fragment reference. Only
     * the polling thread writes it.
     */
    private static double loadingProgress;
    /**
     * Sum of the fixed shares added by finished airport, guide and item tasks.
     * dynamicLoadingProgress holds the external fetch's share, which is set to 50 when that fetch
     * completes.
     */
    private double staticLoadingProgress;
    private double dynamicLoadingProgress;
    private double staticProgressValue = 12.5; // progress added by each completed airport, guide or item task
    private double dynamicProgressValue = 10; // progress per unit reported while fetching airport data
    /**
     * Keeps the polling thread running. It is true from onViewCreated until onLoadingDataComplete.
     */
    private boolean loading = false;

    public static SplashLoadingFragment newInstance(SplashLoadingFragmentIdlingResource idlingResource) {
        SplashLoadingFragment fragment = new SplashLoadingFragment();
        Bundle args = new Bundle();
        args.putSerializable(IDLING_RESOURCE_KEY, idlingResource);
        fragment.setArguments(args);
        return fragment;
    }

    public static double getLoadingProgress() {
        return loadingProgress;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fetches start before the layout is inflated and before onViewCreated adjusts the
        // progress shares.
        makeHttpCalls();
        View v = inflater.inflate(R.layout.fragment_splash_loading, container, false);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        loadingText = (TextView) v.findViewById(R.id.loading_text);
        loadingText.setText(getString(R.string.splash_checking_for_updates));
        // On Android 6.0 and later, the current coarse location grant is copied into
        // LOCATION_SERVICES. On older versions the preference is left as it was.
        // obtainExternalAirportInformation reads it to decide whether to look up the closest
        // airport.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getMyActivity().getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                MyTsaApp.getSharedPreferencesHelper().set("LOCATION_SERVICES", false);
            } else {
                MyTsaApp.getSharedPreferencesHelper().set("LOCATION_SERVICES", true);
            }
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingText.announceForAccessibility(getString(R.string.splash_checking_for_updates));
        // Registers for onLoadingDataComplete before the loop flag is raised.
        LoadingDataHandler.getInstance().waitForDataToLoad(SplashLoadingFragment.this);
        loading = true;
        MyTSADBHelper.getInstance(getMyActivity().getApplicationContext()).createTable(2);
        // On a device that has never connected, the fetch share starts at 50 and each task adds 25
        // instead of 12.5. Progress reports then add nothing, unless the airport callback later
        // recomputes dynamicProgressValue.
        if(!MyTsaApp.getSharedPreferencesHelper().get("HAS_APP_EVER_CONNECTED", false)) {
            dynamicProgressValue = 0;
            dynamicLoadingProgress = 50;
            staticProgressValue = 25;
        }

        Thread loadingThread = new Thread(){
            @Override
            public void run(){
                // Repeats until onLoadingDataComplete clears the flag. Math.round turns a sum such
                // as 37.5 into 38 for the bar.
                while(loading) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }

                    loadingProgress = staticLoadingProgress + dynamicLoadingProgress;
                    progressBar.setProgress((int) Math.round(loadingProgress));

                }
            }
        };

        loadingThread.start();

    }

    private void makeHttpCalls() {
        AirportHandler.getInstance().getAirports(this, getActivity());
        GuideHandler.getInstance().getGuides(SplashLoadingFragment.this, getActivity());
        CanIBringHandler.getInstance().getItems(SplashLoadingFragment.this, getActivity());
    }

    @Override
    public void onLoadingDataComplete() {
        loading = false;

        // Onboarding is needed if either the onboarding-complete flag or the terms-accepted flag
        // is missing or false.
        boolean needsOnboarding = !MyTsaApp.getSharedPreferencesHelper().get("ONBOARDING_COMPLETE", false)
                || !MyTsaApp.getSharedPreferencesHelper().get("AGREED_TO_TERMS_AND_SERVICE", false);
        //finish the loading splash activity
        getMyActivity().finish();

        // Finishing the activity does not end this method. The next screen opens only while the
        // activity still has window focus and the fragment is attached; otherwise nothing is
        // started here.
        if (getMyActivity().hasWindowFocus() && isAdded()) { //make sure the parent is visible
            loadingText.setText(getString(R.string.splash_all_updates_complete));
            loadingText.announceForAccessibility(getString(R.string.splash_all_updates_complete));

            Intent destination;
            // check to see if Onboarding completed
            if (!needsOnboarding) {
                // Integer.MAX_VALUE as the default marks that no version was ever stored. Both
                // non-onboarding paths record 395, but only the main path sets
                // HAS_APP_EVER_CONNECTED. For example, a stored 390 with tutorial pages leads to
                // the abbreviated tutorial, while a stored 395 leads to MainActivity unless the
                // debug button was pressed.
                if (showAbbreviatedOnboarding(MyTsaApp.getSharedPreferencesHelper().get("HAS_VIEWED_ABBREVIATED_TUTORIAL", false),
                        MyTsaApp.getSharedPreferencesHelper().get("VERSION_AT_LAST_OPENING", Integer.MAX_VALUE))) {
                    destination = new Intent(getMyActivity(), AbbreviatedOnboardingActivity.class);
                    MyTsaApp.getSharedPreferencesHelper().set("VERSION_AT_LAST_OPENING", 395);
                } else {
                    MyTsaApp.getSharedPreferencesHelper().set("HAS_APP_EVER_CONNECTED", true);
                    MyTsaApp.getSharedPreferencesHelper().set("VERSION_AT_LAST_OPENING", 395);
                    destination = new Intent(getMyActivity(), MainActivity.class);
                }
            } else {
                // If not, continue/restart Onboarding
                destination = new Intent(getMyActivity(), OnboardingActivity.class);
            }
            startActivity(destination);
        }

    }

    /**
     * Determines if the abbreviated version of the onboarding tutorial should be shown to the user.
     * @return true if the user has viewed the abbreviated tutorial and no version was stored at the
     *         last opening, if the version at the last opening is older than 395 and there are
     *         abbreviated tutorial pages to show, or if the debug button was pressed
     */
    private boolean showAbbreviatedOnboarding(boolean hasViewedOnboarding, int versionAtLastOpening) {
        // The conditions short-circuit in order, so the debug button is checked only when the
        // first two fail, and only that check needs the host to be a SplashActivity.
        return (hasViewedOnboarding && versionAtLastOpening == Integer.MAX_VALUE)
                || (versionAtLastOpening < 395
                    && AbbrTutorialAdapter.getNumberOfPages() > 0)
                || ((SplashActivity) getActivity()).isDebugButtonPressed();
    }

    @Override
    public void onAirportTaskComplete(List<Airport> result) {
        AirportCache.getInstance().setAllAirports(result);
        obtainExternalAirportInformation(result);
        // This share is added after the external fetch has been started, whether or not that fetch
        // ran.
        staticLoadingProgress += staticProgressValue;

    }

    private void obtainExternalAirportInformation(List<Airport> airports) {
        // The list holds the closest airport first, when one was found, then every airport
        // matching a saved shortcode except the closest one.
        List<Airport> externalAirports = new ArrayList<>();
        Airport localAirport = null;

        LocationService locationService;
        // Short-circuit evaluation means the LocationService instance is fetched only when the
        // preference is true.
        if (MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false)
                && (locationService = LocationService.getInstance(getMyActivity())).isLocationServiceAvailable()) {
            localAirport = LocationHelper.getClosestAirport(locationService.getLatitude(), locationService.getLongitude(), airports);
        }

        if (localAirport != null) {
            externalAirports.add(localAirport);
        }

        String[] shortcodes = MyAirportsHelper.getInstance().getArray();

        // For each saved shortcode, every airport with that shortcode is added. A shortcode saved
        // twice adds its airport twice.
        for (String shortcode : shortcodes) {
            for (Airport airport : airports) {
                if (shortcode.equals(airport.getShortcode())) {
                    if (localAirport != null) {

                        if (!localAirport.getShortcode().equals(shortcode)) {
                            externalAirports.add(airport);
                        }
                    } else {
                        externalAirports.add(airport);
                    }
                }
            }
        }

        if (!externalAirports.isEmpty()) {
            // Spreads 50 points over size × 5 progress units. With 2 airports each unit is worth
            // 5.0, so a report of 4 shows 20 and a report of 10 reaches 50. With an empty list no
            // fetch starts and the dynamic share keeps its current value.
            dynamicProgressValue = 50 / (double) (externalAirports.size() * 5);
            FetchDataHandler.fetch(this, externalAirports, 31);
        }
    }


    private Activity getMyActivity() {
        FragmentActivity activity = getActivity();
        // Remembers the last non-null activity, so callbacks that arrive after detach still have
        // one to use.
        return activity != null ? (myActivity = activity) : myActivity;
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_splash_loading);
    }

    @Override
    public void onCanIBringTaskComplete(List<Item> items) {
        ItemCache.getInstance().setAllAirports(items);
        staticLoadingProgress += staticProgressValue;
    }

    @Override
    public void onFetchDataTaskComplete() {
        // Completion sets the share to the full 50, whatever the last report was.
        dynamicLoadingProgress = 50;
        // Dividing by 1000 means APP_LAST_UPDATED holds whole seconds since the epoch.
        long millis = System.currentTimeMillis() / 1000;
        MyTsaApp.getSharedPreferencesHelper().set("APP_LAST_UPDATED", millis);
    }

    @Override
    public void onFetchDataTaskInProgress(int percentComplete) {
        // The report is scaled by the per-unit value that obtainExternalAirportInformation
        // computed from the airport count.
        dynamicLoadingProgress = percentComplete * dynamicProgressValue;
    }

    @Override
    public void onGuideTaskComplete(List<GuideModel> guides) {
        GuideCache.getInstance().setAllGuides(guides);
        staticLoadingProgress += staticProgressValue;
    }
}
