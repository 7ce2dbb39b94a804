/*
 * Shows the about screen. It sets a titled action bar, fills in a version label, and opens
 * PrivacyPolicyFragment through MainActivity when the privacy policy row is tapped.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.activities.MainActivity;

public class AboutMyTsaFragment extends BaseFragment {

    // Listeners
    private View.OnClickListener privacyPolicyOnClickListener = (View view) -> {
        ((MainActivity)getActivity()).replaceFragment(new PrivacyPolicyFragment());
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about_mytsa, container, false);

        // Called here so the title and accessibility handling are applied each time the view is
        // built. The override below does the work.
        resetActionBarOnFragmentReplace();

        // Version number
        TextView mVersionTextView = v.findViewById(R.id.about_mytsa_version);
        // The format string must contain a placeholder, which receives the fixed "3.9.5" text.
        mVersionTextView.setText(String.format(getString(R.string.about_mytsa_version), "3.9.5"));

        // Privacy policy
        View privacyPolicyView = v.findViewById(R.id.about_mytsa_privacy_policy);
        privacyPolicyView.setOnClickListener(privacyPolicyOnClickListener);

        return v;
    }

    @Override
    public void resetActionBarOnFragmentReplace() {
        showCustomActionBarWithHomeButton(getString(R.string.action_bar_about_mytsa),
                getString(R.string.cd_action_bar_about_mytsa), false);
        // Comes after the custom action bar is shown, so it acts on the newly set title.
        sendAccessibilityToActionBar();
    }

    @Override
    public String getGoogleAnalyticsIdentifier() { return getString(R.string.ga_about_my_tsa); }
}
