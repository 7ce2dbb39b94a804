/*
 * Onboarding page with one button that only navigates; nothing is requested or stored here. In the
 * full flow it moves the host OnboardingActivity on to the location services page. In the
 * abbreviated flow it opens MainActivity in offline mode when location is already permitted, and
 * otherwise shows the abbreviated location permission page.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.AnalyticsFragment;
import gov.welsarix.tsa.mytsa.activities.AbbreviatedOnboardingActivity;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.activities.OnboardingActivity;

public class OnBoardingNotificationsPermissionFragment extends AnalyticsFragment {


    /**
     * The same string as OnBoardingLocationServicesFragment.TAG, and it is reused as the tag when
     * that fragment replaces this one.
     */
    public final static String TAG = "OnBoarding";


    private View.OnClickListener nextButtonOnClickListener =
            v -> {
                gotoNextFragment();
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_notification_permissions,
                container, false);

        Button next = (Button) view.findViewById(R.id.onboarding_allow);
        next.setOnClickListener(nextButtonOnClickListener);

        return view;
    }

    /**
     * Move to the next fragment in the onboarding sequence depending on the context the
     * Fragment was called.
     */
    private void gotoNextFragment() {
        // If we are coming from the repeat onboarding version of the onboarding flow,
        if (getActivity() instanceof AbbreviatedOnboardingActivity) {

            // If location permissions are already granted, straight to the Main Activity
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                            && MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false))) {

                // Move to the main activity.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // Reached when, on API 23 and up, either fine or coarse location is granted, or
                // below 23 the stored preference is true; for example, coarse-only on API 26 still
                // skips the location page.
                intent.putExtra("offline-mode", true);
                startActivity(intent);

            } else {
                ((AbbreviatedOnboardingActivity) getActivity()).replaceFragment(new AbbreviatedOnboardingLocationPermissionFragment(), "Abbreviated");
            }
        } else {
            ((OnboardingActivity)getActivity()).replaceFragment(new OnBoardingLocationServicesFragment(), TAG);
        }
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_onboarding_notifications_permissions);
    }

}
