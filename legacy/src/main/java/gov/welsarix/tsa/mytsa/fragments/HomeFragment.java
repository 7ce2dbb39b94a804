/*
 * Hosts one of two home child fragments, summary or details, in R.id.home_content, with a
 * dismissible banner above them. On every resume, setChildFragment reads the HOME_SCREEN
 * preference (default: summary). It first adopts any child the child FragmentManager restored,
 * then adds the matching child on the first call or replaces it when the preference and the
 * current child disagree. Both children exist from construction as fields, so list data can pass
 * between them. exitEditModeToDetailsView copies the summary's list and closest airport into the
 * details child and swaps it back in.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.AbstractHomeFragment;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.helpers.SharedPreferencesHelper;

public class HomeFragment extends Fragment{

    public static final String TAG = "HomeFragment";
    /**
     * Both children are created eagerly. setChildFragment swaps in restored instances, so these
     * fields refer to the children actually attached.
     */
    private HomeSummaryFragment homeSummaryFragment = new HomeSummaryFragment();
    private HomeDetailsFragment homeDetailsFragment = new HomeDetailsFragment();

    /**
     * The child chosen by setChildFragment. It is null until the first resume, unless one is
     * restored.
     */
    private AbstractHomeFragment abstractHomeFragment;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_home, viewGroup, false);
        // Must be assigned before initializeBanner and setChildFragment read it. onCreateView runs
        // before onResume, so the order holds.
        sharedPreferencesHelper = MyTsaApp.getSharedPreferencesHelper();
        initializeBanner(view);

        return view;
    }

    private void initializeBanner(View view) {

        LinearLayout headerBanner = (LinearLayout) view.findViewById((R.id.home_fragment_banner));
        MainActivity mainActivity = (MainActivity) getActivity();

        int bannerType;
        String sharedPreferencesKey;
        // Picks one of two banners with roughly equal odds: type 1 is wait times and type 0 is
        // favorites. Each has its own click counter key.
        if (Math.random() > 0.5){
            bannerType = 1;
            sharedPreferencesKey = "WAIT_TIMES_DASHBOARD_COUNTER";
        } else {
            bannerType = 0;
            sharedPreferencesKey = "FAVORITES_DASHBOARD_COUNTER";
        }

        // Interactions so far with the chosen banner, 0 when unset.
        int numberOfClicks = sharedPreferencesHelper.get(sharedPreferencesKey, 0);

        // The banner is shown only if MainActivity has not shown it yet, the counter is at most 2,
        // and location is available. Counter values 0, 1 and 2 qualify, so the banner stops after
        // three interactions.
        if ( !mainActivity.getShownHomeFragmentBanner() && numberOfClicks <= 2 && mainActivity.getLocationService().isLocationServiceAvailable()) {
            TextView headerText = (TextView) view.findViewById(R.id.home_fragment_banner_text_view);
            if ( bannerType != 0 ) {
                headerText.setText(R.string.dashboard_wait_times_banner_text);
                headerBanner.setOnClickListener(v -> {
                    mainActivity.replaceFragment(new AboutWaitTimesFragment());
                    // Writes the count captured when the banner was built, plus one. A stored 2
                    // becomes 3, which fails the check on the next display.
                    MyTsaApp.getSharedPreferencesHelper().set(sharedPreferencesKey, numberOfClicks + 1);
                    mainActivity.setShownHomeFragmentBanner(true);
                    headerBanner.setVisibility(View.GONE);
                });
            } else {
                headerText.setText(R.string.dashboard_favorites_banner_text);
                headerBanner.setOnClickListener(v -> {
                    mainActivity.replaceFragment(new AddAirportFragment());
                    MyTsaApp.getSharedPreferencesHelper().set(sharedPreferencesKey, numberOfClicks + 1);
                    mainActivity.setShownHomeFragmentBanner(true);
                    headerBanner.setVisibility(View.GONE);
                });
            }
            ImageButton headerButton = (ImageButton) view.findViewById(R.id.home_fragment_banner_close_button);
            // Closing the banner counts as an interaction and marks it shown, just like tapping
            // it.
            headerButton.setOnClickListener(v -> {
                headerBanner.setVisibility(View.GONE);
                MyTsaApp.getSharedPreferencesHelper().set(sharedPreferencesKey, numberOfClicks + 1);
                mainActivity.setShownHomeFragmentBanner(true);
            });

            headerBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The child is re-chosen on every resume, so a preference changed elsewhere takes effect
        // on return.
        setChildFragment();
    }

    public AbstractHomeFragment getAbstractHomeFragment() {
        return abstractHomeFragment;
    }

    private void setChildFragment() {
        String homeScreenValue = sharedPreferencesHelper.get("HOME_SCREEN", getString(R.string.preference_home_screen_option_summary));

        // Adopts a child restored by the child manager, if any, before deciding what to add.
        if (abstractHomeFragment == null) {
            // After recreation the child manager may already hold a child. Adopting it avoids
            // adding a second child into the same container.
            Fragment restored = getChildFragmentManager().findFragmentById(R.id.home_content);
            if (restored instanceof HomeDetailsFragment) {
                homeDetailsFragment = (HomeDetailsFragment) restored;
                abstractHomeFragment = homeDetailsFragment;
            } else if (restored instanceof HomeSummaryFragment) {
                homeSummaryFragment = (HomeSummaryFragment) restored;
                abstractHomeFragment = homeSummaryFragment;
            }
        }

        // The first call adds the child matching the preference.
        if(abstractHomeFragment == null){
            abstractHomeFragment = homeScreenValue.equals(getString(R.string.preference_home_screen_option_details)) ? homeDetailsFragment : homeSummaryFragment;
            getChildFragmentManager().beginTransaction().add(R.id.home_content, abstractHomeFragment).commit();
        } else {
            // Replaces the child only when the preference names the other one. A resume with an
            // unchanged preference leaves the current child and its view alone.
            boolean changed = false;
            if (abstractHomeFragment instanceof  HomeSummaryFragment && homeScreenValue.equals(getString(R.string.preference_home_screen_option_details))){
                abstractHomeFragment = homeDetailsFragment;
                changed = true;
            } else if (abstractHomeFragment instanceof HomeDetailsFragment && homeScreenValue.equals(getString(R.string.preference_home_screen_option_summary))) {
                abstractHomeFragment = homeSummaryFragment;
                changed = true;
            }

            if (changed) {
                getChildFragmentManager().beginTransaction().replace(R.id.home_content, abstractHomeFragment).commit();
            }
        }
    }

    public Fragment getChildFragment() {
        // Returns the summary instance whatever child is shown. HomeSummaryFragment.onResume
        // compares itself against this.
        return homeSummaryFragment;
    }

    public HomeSummaryFragment getHomeSummaryFragment() {
        return homeSummaryFragment;
    }

    public HomeDetailsFragment getHomeDetailsFragment() {
        return homeDetailsFragment;
    }

    public void exitEditModeToDetailsView() {
        Fragment childFragment = getChildFragmentManager().findFragmentById(R.id.home_content);
        // Acts only while the attached child is an added summary fragment. It hands over the
        // summary's data and clears its edit-from-details flag before replacing it with the
        // details child.
        if (childFragment instanceof HomeSummaryFragment && childFragment.isAdded()){
            homeDetailsFragment.receiveDataElements(homeSummaryFragment.getAirportList(), homeSummaryFragment.getClosestAirport());
            homeSummaryFragment.isInEditModeFromDetails = false;
            getChildFragmentManager().beginTransaction().replace(R.id.home_content, homeDetailsFragment).commit();
        }

    }

    public void enterEditModeFromDetailsView() {

    }
}
