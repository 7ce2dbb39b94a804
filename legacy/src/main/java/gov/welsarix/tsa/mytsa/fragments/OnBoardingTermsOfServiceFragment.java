/*
 * Shows the terms of service, read from a bundled text asset, and gates entry into the main screen
 * on the user's choice. Building the view marks onboarding as started. Agreeing stores the
 * agreement flag and a version number in shared preferences, opens MainActivity with the
 * offline-mode extra and closes the hosting activity. Disagreeing shows a dialog that cannot be
 * dismissed, and its OK button closes the activity along with others in its task affinity. Both
 * choices log an onboarding analytics event carrying true or false.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.handlers.FileHandler;

public class OnBoardingTermsOfServiceFragment extends AnalyticsFragment {

    public static final String TAG = "TermsOfServiceFragment";

    /**
     * Click listener for Agree button.
     */
    private View.OnClickListener agreeOnClickListener = (View v) ->
    {
        // Set preferences indicating that the user has viewed the Terms and Service and has agreed to them.
        MyTsaApp.getSharedPreferencesHelper().set("VERSION_AT_LAST_OPENING", 395);
        MyTsaApp.getSharedPreferencesHelper().set("AGREED_TO_TERMS_AND_SERVICE", true);

        // Start main activity in offline mode.
        Intent in = new Intent(getActivity(), MainActivity.class);
        in.putExtra("offline-mode", true);
        startActivity(in);
        // Finishing the hosting activity takes the onboarding screen off the back stack, so Back
        // from MainActivity does not return here.
        getActivity().finish();
        // finish() only schedules destruction and does not perform it, so the fragment can still
        // log the event after it.
        setEvent(R.string.ga_category_onboarding, R.string.ga_actions_onboarding_agree_to_terms_of_service, Boolean.toString(true));
    };

    /**
     * Click listener for Disagree button.
     */
    private View.OnClickListener disagreeOnClickListener = (View v) ->
    {
        // setCancelable(false) means Back or a tap outside cannot dismiss the dialog, so OK is the
        // only way out.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.modal_on_disagree_terms_of_service)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (DialogInterface dialog, int which) -> {
                    getActivity().finish();
                    // finishAffinity also closes activities beneath this one in the task that
                    // share its affinity, so no earlier screen is left behind.
                    getActivity().finishAffinity();
                    setEvent(R.string.ga_category_onboarding, R.string.ga_actions_onboarding_agree_to_terms_of_service, Boolean.toString(false));
                    getActivity().finish();
                })
                .show();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set flag to prevent onboarding again since it has been started already.
        MyTsaApp.getSharedPreferencesHelper().set("ONBOARDING_COMPLETE", true);

        // Refer to fragment to the layout file.
        View view = inflater.inflate(R.layout.fragment_onboarding_tos, container, false);

        Button agreeButton = (Button) view.findViewById(R.id.onboarding_agree);
        Button disagreeButton = (Button) view.findViewById(R.id.onboarding_disagree_and_exit);

        agreeButton.setOnClickListener(agreeOnClickListener);
        disagreeButton.setOnClickListener(disagreeOnClickListener);

        // Load text from terms of service file into view.
        String terms_of_service = FileHandler.getAssetFileAsString(getActivity().getAssets(), "terms_of_service.txt");
        TextView termsOfServiceTextView = (TextView) view.findViewById(R.id.terms_of_service);
        termsOfServiceTextView.setText(terms_of_service);

        return view;
    }

    @Override
    public String getGoogleAnalyticsIdentifier(){
        return getString(R.string.ga_onboarding_terms_of_services);
    }
}
