/*
 * Shows the about wait times screen with two tappable entries. The top list text opens settings on
 * Android M and later, and otherwise replaces the content with MoreFragment through MainActivity.
 * The show me entry sets a flag on MainActivity, starts AboutWaitTimesActivity and logs an
 * analytics event. The action bar setup also shows the bottom navigation and removes the action
 * bar elevation.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.activities.AboutWaitTimesActivity;
import gov.welsarix.tsa.mytsa.activities.MainActivity;

public class AboutWaitTimesFragment extends BaseFragment {

    public static final String TAG = "AboutWaitTimesFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_about_wait_times, container, false);

        // Top list
        TextView topListTextView = v.findViewById(R.id.about_wait_times_top_list_1);
        // The resource string is parsed as HTML, so any markup in it renders as styled text.
        topListTextView.setText(Html.fromHtml(getString(R.string.about_wait_times_top_list_1)));
        topListTextView.setOnClickListener((view) -> {
            // The Android version picks the destination: M and later go to settings, and older
            // versions fall back to MoreFragment. That fallback casts the host to MainActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                gotoSettings();
            else
                ((MainActivity)getActivity()).replaceFragment(new MoreFragment());
        });

        v.findViewById(R.id.about_wait_times_show_me).setOnClickListener((view) -> {
            ((MainActivity)getActivity()).setUserVisitedSocialMediaLink(true);
            // The flag is set before startActivity, so MainActivity already holds it when the new
            // activity opens. The event below is sent with a null label.
            startActivity(new Intent(getActivity(), AboutWaitTimesActivity.class));
            setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_open_about_wait_times_tutorial, null);
        });

        resetActionBarOnFragmentReplace();

        return v;
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_about_wait_times);
    }

    @Override
    public void resetActionBarOnFragmentReplace() {
        showCustomActionBarWithHomeButton(getString(R.string.action_bar_about_wait_times),
                getString(R.string.action_bar_about_wait_times), false);
        showBottomNavigationView();
        // An elevation of 0 removes the action bar shadow for this screen. Nothing in this
        // fragment restores it.
        getActionBarFromMainActivity().setElevation(0);
        sendAccessibilityToActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this fragment take part in its host's options menu.
        setHasOptionsMenu(true);
    }

}
