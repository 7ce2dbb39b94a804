/*
 * Serves as the PreCheck home screen, where each of four buttons swaps in another screen through
 * MainActivity.replaceFragment: apply, read more, the airport map and the airline list. onCreate
 * opts into the options menu so that onPrepareOptionsMenu runs, and that method clears every item,
 * so this screen shows no menu actions. resetActionBarOnFragmentReplace shows the bottom
 * navigation and the plain custom action bar, while the sub-screens use the variant with a home
 * button. It is called at the end of onCreateView.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.activities.MainActivity;

public class PrecheckFragment extends BaseFragment {

    public static final String TAG = "PrecheckFragment";

    /**
     * Clicked Apply Now.
     */
    private View.OnClickListener applyNowOnClickListener = (View v) ->
    {
        // The cast requires the host to be MainActivity, and each click creates a new fragment
        // instance.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.replaceFragment(new ApplyPrecheckFragment());
    };

    /**
     * Clicked Read More.
     */
    private View.OnClickListener readMoreOnClickListener = (View v) ->
    {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.replaceFragment(new PrecheckReadMoreFragment());
    };

    /**
     * Clicked Participating Airports.
     */
    private View.OnClickListener participatingAirportsOnClickListener = (View v) ->
    {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.replaceFragment(new PrecheckMapFragment());
    };

    /**
     * Clicked Participating Airlines.
     */
    private View.OnClickListener participatingAirlinesOnClickListener = (View v) ->
    {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.replaceFragment(new PrecheckAirlinesFragment());
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Refer to fragment to the layout file.
        View view = inflater.inflate(R.layout.fragment_precheck, container, false);

        // Initialize view buttons.
        View applyNowButton = view.findViewById(R.id.precheck_apply_button);
        View viewAirportsButton = view.findViewById(R.id.view_airports_button);
        View viewAirlinesButton = view.findViewById(R.id.view_airlines_button);
        View detailsButton = view.findViewById(R.id.details_button);

        // Link view buttons.
        applyNowButton.setOnClickListener(applyNowOnClickListener);
        // The button names do not match the listener names one to one: the airports button opens
        // the map fragment and the details button opens the read-more page.
        viewAirportsButton.setOnClickListener(participatingAirportsOnClickListener);
        viewAirlinesButton.setOnClickListener(participatingAirlinesOnClickListener);
        detailsButton.setOnClickListener(readMoreOnClickListener);

        resetActionBarOnFragmentReplace();
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // clear() runs after super, so no item added by the superclass or the activity is left.
        menu.clear();
    }

    @Override
    public void resetActionBarOnFragmentReplace() {
        showBottomNavigationView();
        showCustomActionBar(getString(R.string.action_bar_tsa_precheck), getString(R.string.cd_action_bar_tsa_precheck),false);
        sendAccessibilityToActionBar();
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_precheck_home);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onPrepareOptionsMenu is not invoked for this fragment and the menu
        // would not be cleared.
        setHasOptionsMenu(true);
    }
}
