/*
 * Onboarding page that asks for location access. On API 23 and up, "Allow" requests the runtime
 * permission unless it is already granted. Below 23 it simply stores "LOCATION_SERVICES" true and
 * advances. A granted result stores the same preference, logs "true" and advances. "Do not allow"
 * logs "false" and advances without writing the preference. gotoNextFragment branches on the host:
 * the abbreviated flow stores 395 and starts MainActivity in offline mode, while the full flow
 * shows the terms of service page.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.AnalyticsFragment;
import gov.welsarix.tsa.mytsa.activities.AbbreviatedOnboardingActivity;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.activities.OnboardingActivity;

public class OnBoardingLocationServicesFragment extends AnalyticsFragment {


    public final static String TAG = "OnBoarding";
    /**
     * Request code that onRequestPermissionsResult matches to handle this page's own permission
     * result.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 200;

    private View.OnClickListener allowLocationOnClickListener = v -> {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Checks the coarse permission but requests the fine one. If coarse is already
            // granted, it stores "LOCATION_SERVICES" and goes straight on.
            if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            }
            else {
                MyTsaApp.getSharedPreferencesHelper().set("LOCATION_SERVICES", true);
                setEvent(R.string.ga_category_onboarding,
                        R.string.ga_actions_onboarding_allow_location_services,
                        Boolean.toString(true));
                gotoNextFragment();
            }
        }
        else {
            // Below API 23 location permissions are granted at install, so no runtime request is
            // made.
            MyTsaApp.getSharedPreferencesHelper().set("LOCATION_SERVICES", true);
            setEvent(R.string.ga_category_onboarding,
                    R.string.ga_actions_onboarding_allow_location_services,
                    Boolean.toString(true));
            gotoNextFragment();
        }
    };

    /**
     * The preference is not written here, so it keeps any earlier stored value.
     */
    private View.OnClickListener doNotAllowOnClickListener = v -> {
        setEvent(R.string.ga_category_onboarding,
                R.string.ga_actions_onboarding_allow_location_services,
                Boolean.toString(false));
        gotoNextFragment();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_location_permissions,
                container, false);

        Button allowLocation = (Button) view.findViewById(R.id.onboarding_allow);
        allowLocation.setOnClickListener(allowLocationOnClickListener);

        Button doNotAllowLocation = (Button) view.findViewById(R.id.onboarding_do_not_allow);
        doNotAllowLocation.setOnClickListener(doNotAllowOnClickListener);


        TextView locationStrongTextView =  (TextView) view.findViewById(R.id.onboarding_location_strong_text_view);

        // The two-argument fromHtml with a mode flag exists from API 24; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationStrongTextView.setText(Html.fromHtml(getString(R.string.onboarding_location_permission_strong_text), Html.FROM_HTML_MODE_LEGACY));
        } else {
            locationStrongTextView.setText(Html.fromHtml(getString(R.string.onboarding_location_permission_strong_text)));
        }

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // A denied or cancelled request falls through without advancing, so the user stays on
            // this page and can choose again.
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MyTsaApp.getSharedPreferencesHelper().set("LOCATION_SERVICES", true);
                    setEvent(R.string.ga_category_onboarding,
                            R.string.ga_actions_onboarding_allow_location_services,
                            Boolean.toString(true));
                    gotoNextFragment();
                }
            }
        }
    }

    /**
     * Move to the next fragment in the onboarding sequence depending on the context the
     * Fragment was called.
     */
    private void gotoNextFragment() {
        // If we are coming from the abbreviated version of the onboarding flow
        if (getActivity() instanceof AbbreviatedOnboardingActivity) {
            // Update our most recent version
            MyTsaApp.getSharedPreferencesHelper().set("VERSION_AT_LAST_OPENING", 395);
            // Move to the correct activity.
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // The same "offline-mode" extra that the splash screen passes when it opens
            // MainActivity.
            intent.putExtra("offline-mode", true);
            startActivity(intent);
        } else { // we are coming from the base onboarding flow
            ((OnboardingActivity)getActivity()).replaceFragment(new OnBoardingTermsOfServiceFragment(), "TermsOfServiceFragment");
        }
    }


    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_onboarding_location_services_permissions);
    }

}
