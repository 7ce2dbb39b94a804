/*
 * Asks during onboarding whether the app may use location, records the choice, then opens
 * MainActivity. Allow stores a LOCATION_SERVICES flag and logs an analytics event. Below Android M
 * this happens at once; from M onward it happens only when the permission is already held, or
 * later in onRequestPermissionsResult when the request is granted. Don't allow logs false and
 * moves on without touching the flag. Every path forward ends in gotoNextFragment, which stores a
 * preference value and starts MainActivity in offline mode.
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
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.activities.MainActivity;

public class AbbreviatedOnboardingLocationPermissionFragment extends BaseFragment {

    public static final String TAG = "Abbreviated";

    /**
     * Request code passed with the permission request. onRequestPermissionsResult matches it to
     * pick out this request from any others.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 200;

    private View.OnClickListener allowLocationOnClickListener = (View v) -> {
        // Before Android M, permissions are granted at install time, so no runtime request is made
        // and consent is recorded directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MyTsaApp.getSharedPreferencesHelper().set("LOCATION_SERVICES", true);
            setEvent(R.string.ga_category_onboarding, R.string.ga_actions_onboarding_allow_location_services,
                    Boolean.toString(true));
            gotoNextFragment();
        } else {
            if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Nothing is stored and no navigation happens here. The outcome is reported
                // asynchronously through the permission-result callback.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            } else {
                MyTsaApp.getSharedPreferencesHelper().set("LOCATION_SERVICES", true);
                setEvent(R.string.ga_category_onboarding, R.string.ga_actions_onboarding_allow_location_services,
                        Boolean.toString(true));
                gotoNextFragment();
            }
        }
    };

    /**
     * Refusal logs false but leaves LOCATION_SERVICES unchanged, so any value stored earlier
     * remains.
     */
    private View.OnClickListener doNotAllowOnClickListener = (View v) -> {
        setEvent(R.string.ga_category_onboarding, R.string.ga_actions_onboarding_allow_location_services,
                Boolean.toString(false));
        gotoNextFragment();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_abbreviated_onboarding_location_permissions, container, false);

        // Buttons
        Button allowButton = v.findViewById(R.id.onboarding_allow);
        allowButton.setOnClickListener(allowLocationOnClickListener);

        Button doNotAllowButton = v.findViewById(R.id.onboarding_do_not_allow);
        doNotAllowButton.setOnClickListener(doNotAllowOnClickListener);

        // Text
        TextView textView;

        textView = v.findViewById(R.id.abbreviated_onboarding_location_strong_text);
        // Both resource strings are parsed as HTML, so their markup renders as styled text.
        setHtmlText(textView, getString(R.string.abbreviated_onboarding_location_body_text_3));

        textView = v.findViewById(R.id.onboarding_location_strong_text_view);
        setHtmlText(textView, getString(R.string.abbreviated_onboarding_location_body_text_4));

        return v;
    }

    private void setHtmlText(TextView textView, String s) {
        // From Android N, fromHtml takes a flags argument, and 0 selects legacy mode. Older
        // versions use the one-argument form because the flags overload does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            textView.setText(Html.fromHtml(s, 0));
        else
            textView.setText(Html.fromHtml(s));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Any other request code matches no case and is ignored.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MyTsaApp.getSharedPreferencesHelper().set("LOCATION_SERVICES", true);

                    // Analytics log
                    setEvent(R.string.ga_category_onboarding, R.string.ga_actions_onboarding_allow_location_services,
                            Boolean.toString(true));

                    gotoNextFragment();
                }
            }
        }
    }

    /**
     * Shared exit for every forward path. It does not finish the host activity.
     */
    private void gotoNextFragment() {
        // Remember the version the onboarding was completed on
        MyTsaApp.getSharedPreferencesHelper().set("VERSION_AT_LAST_OPENING", 395);

        Intent mainActivityIntent = new Intent(getActivity(), MainActivity.class);
        // Example: after Allow on Android M or later with the permission already held, this runs
        // once, storing the preference and launching MainActivity with offline-mode set to true.
        mainActivityIntent.putExtra("offline-mode", true);
        startActivity(mainActivityIntent);
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_onboarding_location_services_permissions);
    }
}
