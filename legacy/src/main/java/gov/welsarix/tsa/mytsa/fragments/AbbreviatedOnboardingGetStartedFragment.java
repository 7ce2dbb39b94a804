/*
 * Builds the first onboarding screen, which offers two ways forward. Skip acts only inside
 * AbbreviatedOnboardingActivity, where it stores a preference value and opens MainActivity in
 * offline mode. Get started asks that activity to swap in AbbrTutorialFragment. The description
 * text comes from a string resource with a fixed version string inserted into it.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.AnalyticsFragment;
import gov.welsarix.tsa.mytsa.activities.AbbreviatedOnboardingActivity;
import gov.welsarix.tsa.mytsa.activities.MainActivity;

public class AbbreviatedOnboardingGetStartedFragment extends AnalyticsFragment {

    public static final String TAG = "AbbreviatedOnboardingGetStartedFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_abbreviated_onboarding_get_started, container, false);

        TextView skipButton = v.findViewById(R.id.abbr_tutorial_button_skip);
        // Repeats the steps of AbbrTutorialFragment's exitTutorial, using the same preference key,
        // value and offline-mode extra.
        skipButton.setOnClickListener(view -> {
            if (getActivity() instanceof AbbreviatedOnboardingActivity) {
                // Remember the version the onboarding was completed on
                MyTsaApp.getSharedPreferencesHelper().set("VERSION_AT_LAST_OPENING", 395);

                Intent mainActivityIntent = new Intent(getActivity(), MainActivity.class);
                mainActivityIntent.putExtra("offline-mode", true);
                startActivity(mainActivityIntent);
            }
        });

        Button getStartedButton = v.findViewById(R.id.abbreviated_onboarding_get_started_button);
        // Unlike skip, this casts without an instanceof check, so the host must be
        // AbbreviatedOnboardingActivity or the tap throws a ClassCastException.
        getStartedButton.setOnClickListener(view ->
                ((AbbreviatedOnboardingActivity)getActivity()).replaceFragment(new AbbrTutorialFragment(), AbbrTutorialFragment.TAG)
        );

        TextView descriptionTextView = v.findViewById(R.id.abbreviated_onboarding_get_started_description_text_view);
        // The string resource must contain a format placeholder, which receives "3.9.5".
        descriptionTextView.setText(getString(R.string.abbreviated_onboarding_get_started_description, "3.9.5"));

        return v;
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_onboarding_get_started);
    }
}
