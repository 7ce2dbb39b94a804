/*
 * Offline splash screen that loads airports, guides and items from the app's data and then moves
 * on to the next screen. loadInternalData starts three handlers with this fragment as the
 * callback. Each callback stores its list in the matching cache and then increments counter. A
 * worker thread polls counter every 100 ms and mirrors it on a progress bar whose maximum is 3,
 * and the loop ends only once counter reaches 3. It then marks the test idling resource idle and
 * picks onboarding, abbreviated onboarding or the main screen from stored flags, always passing
 * "offline-mode" true.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import gov.welsarix.tsa.mytsa.handlers.AirportHandler;
import gov.welsarix.tsa.mytsa.handlers.CanIBringHandler;
import gov.welsarix.tsa.mytsa.handlers.GuideHandler;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnCanIBringTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnGuideTaskComplete;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.models.GuideModel;
import gov.welsarix.tsa.mytsa.models.Item;
import gov.welsarix.tsa.mytsa.testing.SplashLoadingFragmentIdlingResource;

import java.util.List;

public class OfflineSplashLoadingFragment extends AnalyticsFragment implements OnAirportTaskComplete, OnGuideTaskComplete, OnCanIBringTaskComplete {
    public final static String TAG = "SplashLoadingFragment";
    private final static String IDLING_RESOURCE_KEY = "idling_resource_key";
    private ProgressBar progressBar;
    private SplashLoadingFragmentIdlingResource mIdlingResource;
    /**
     * Written by the three completion callbacks and read by the worker thread's loop; it is
     * volatile and incremented under the fragment's lock.
     */
    private volatile int counter = 0;


    /**
     * The idling resource goes into the arguments with putSerializable, so its type must be
     * Serializable.
     */
    public static OfflineSplashLoadingFragment newInstance(SplashLoadingFragmentIdlingResource mIdlingResource) {
        OfflineSplashLoadingFragment fragment = new OfflineSplashLoadingFragment();
        Bundle args = new Bundle();
        args.putSerializable(IDLING_RESOURCE_KEY, mIdlingResource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_splash_loading, container, false);

        ((TextView)view.findViewById(R.id.loading_text)).setText(getString(R.string.splash_offline_text));
        ((TextView)view.findViewById(R.id.loading_text)).announceForAccessibility(getString(R.string.splash_offline_text));

        progressBar = view.findViewById(R.id.progress_bar);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loaders start before the polling thread; any callback that arrives first is already
        // counted when polling begins.
        loadInternalData();

        // The maximum of 3 matches the three completion callbacks, so each callback advances the
        // bar by one step.
        progressBar.setMax(3);

        new Thread() {
            public void run() {
                // With counter at 0, 1 or 2 the thread sleeps and then updates the bar; at 3 it
                // leaves the loop and navigates.
                while (counter < 3) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                        Log.e(TAG, ex.getMessage(), ex);
                        // Per best practices, if we are interrupted,
                        // restore the "interrupted" status to pass up the chain of control:
                        Thread.currentThread().interrupt();
                    }

                    progressBar.setProgress(counter);
                }

                // Signal the test idling resource just before launching the next activity.
                if (mIdlingResource != null) {
                    mIdlingResource.setIdleState(true);
                }

                // The host may be gone or destroyed by the time loading finishes; in that case
                // nothing is launched.
                Activity activity = getActivity() != null && !getActivity().isDestroyed() ? getActivity() : null;
                if (activity != null) {
                    boolean hasViewedOnboarding =
                            MyTsaApp.getSharedPreferencesHelper().get("ONBOARDING_COMPLETE", false);
                    boolean agreedToTerms = MyTsaApp.getSharedPreferencesHelper().get("AGREED_TO_TERMS_AND_SERVICE", false);

                    Intent intent;
                    // Full onboarding is shown unless both the onboarding-complete flag and the
                    // terms flag are true.
                    if (hasViewedOnboarding && agreedToTerms) {

                        boolean hasSeenAbbrTutorial = MyTsaApp.getSharedPreferencesHelper()
                                .get("HAS_VIEWED_ABBREVIATED_TUTORIAL", false);
                        // Integer.MAX_VALUE is the default when no value is stored, and
                        // showAbbreviatedOnboarding checks for exactly that.
                        int lastVersion = MyTsaApp.getSharedPreferencesHelper()
                                .get("VERSION_AT_LAST_OPENING", Integer.MAX_VALUE);

                        if (showAbbreviatedOnboarding(hasSeenAbbrTutorial, lastVersion)) {
                            intent = new Intent(activity, AbbreviatedOnboardingActivity.class);
                        } else {
                            // Stores 395, so the next launch fails the lastVersion < 395 test in
                            // showAbbreviatedOnboarding.
                            MyTsaApp.getSharedPreferencesHelper().set("VERSION_AT_LAST_OPENING", 395);
                            intent = new Intent(activity, MainActivity.class);
                        }
                    } else {
                        intent = new Intent(activity, OnboardingActivity.class);
                    }

                    intent.putExtra("offline-mode", true);
                    startActivity(intent);
                    activity.finish();
                }
            }
        }.start();
    }

    /**
     * The three triggers are checked in order, and any one returns true. For example, hasSeen
     * false with lastVersion 390 and two tutorial pages gives true, and hasSeen false with
     * lastVersion 395 and no debug press gives false. The last check casts the host to
     * SplashActivity.
     */
    private boolean showAbbreviatedOnboarding(boolean hasSeenAbbrTutorial, int lastVersion) {
        // The tutorial was seen but the last opened version was never stored.
        if ((hasSeenAbbrTutorial)
                && (lastVersion == Integer.MAX_VALUE)) {
            return true;
        }

        // The app was updated since it was last opened and there is a tutorial to show.
        if ((lastVersion < 395)
                && (AbbrTutorialAdapter.getNumberOfPages() > 0)) {
            return true;
        }

        // Forced by the splash screen's debug button.
        if (((SplashActivity)getActivity()).isDebugButtonPressed()) {
            return true;
        }

        return false;
    }

    private void loadInternalData() {
        // Each handler reports back through this fragment's matching callback, which is the only
        // place counter grows.
        AirportHandler.getInstance().getAirports(this, getActivity());
        GuideHandler.getInstance().getGuides(this, getActivity());
        CanIBringHandler.getInstance().getItems(this, getActivity());
    }


    @Override
    protected String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_splash_loading);
    }

    @Override
    public void onAirportTaskComplete(List<Airport> allAirports) {
        // Each cache is filled before counter is incremented, so when the worker sees 3, all three
        // caches are already set.
        AirportCache.getInstance().setAllAirports(allAirports);
        synchronized (this) {
            counter++;
        }
    }

    @Override
    public void onGuideTaskComplete(List<GuideModel> allGuides) {
        GuideCache.getInstance().setAllGuides(allGuides);
        synchronized (this) {
            counter++;
        }
    }

    @Override
    public void onCanIBringTaskComplete(List<Item> allItems) {
        ItemCache.getInstance().setAllAirports(allItems);
        synchronized (this) {
            counter++;
        }
    }

}
