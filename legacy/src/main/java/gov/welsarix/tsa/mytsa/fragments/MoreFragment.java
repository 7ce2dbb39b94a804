/*
 * Builds the "More" screen. It has links to travel guides, the known traveler number, notes, the
 * tutorial and the information pages, plus rows for the location and notification settings. It
 * reads and writes the "LOCATION_SERVICES" and "KNOWN_TRAVELER_NUMBER" preferences through a
 * SharedPreferencesHelper set up in initialize, and starts or stops the activity's LocationService
 * when the location setting changes. On Android M and later the location row opens system
 * settings, and onResume reconciles the stored flag with the granted permissions; on older
 * versions a tap toggles the stored flag directly. Navigation goes through
 * MainActivity.replaceFragment, so the host activity must be a MainActivity.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.activities.RelaunchTutorialActivity;
import gov.welsarix.tsa.mytsa.helpers.SharedPreferencesHelper;
import gov.welsarix.tsa.mytsa.services.LocationService;

public class MoreFragment extends BaseFragment {
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 200;
    private static final String MOCK_LOCATION = "mock_location";

    public static final String TAG = "MoreFragment";

    private View view;

    private TextView locationValueTextView;
    private TextView knownTravelerNumberTextView;
    private TextView notificationValueTextView;

    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Each tap logs an analytics event before acting, whatever the Android version.
     */
    private View.OnClickListener locationOnClickListener = view -> {
        trackerHelper.setEvent(R.string.ga_category_more, R.string.ga_actions_edit_location_services_setting, null);

        // From Android M on, location access depends on runtime permissions, so the row sends the
        // user to settings and onResume picks up the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gotoSettings();
        } else {
            // Below M the stored flag is simply inverted. For example, a stored false becomes
            // true, which starts the location service and shows the enabled label.
            boolean locationEnabled = !sharedPreferencesHelper.get("LOCATION_SERVICES", false);

            sharedPreferencesHelper.set("LOCATION_SERVICES", locationEnabled);

            setEvent(R.string.ga_more, R.string.ga_actions_set_location_services, Boolean.toString(locationEnabled));
            if (!locationEnabled) {
                ((MainActivity) getActivity()).getLocationService().stopLocationService();
            } else {
                ((MainActivity) getActivity()).getLocationService().startLocationService(getActivity());
            }

            setLocationValue(locationEnabled);
        }
    };

    private View.OnClickListener tutorialOnClickListener = view -> {
        ((MainActivity) getActivity()).setUserVisitedSocialMediaLink(true);
        Intent relaunchTutorialIntent = new Intent(getActivity(), RelaunchTutorialActivity.class);
        startActivity(relaunchTutorialIntent);
        setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_repoen_tutorial, null);
    };

    private View.OnClickListener aboutWaitTimesOnClickListener = view -> {
        ((MainActivity) getActivity()).replaceFragment(new AboutWaitTimesFragment());
        trackerHelper.setEvent(R.string.ga_category_more, R.string.ga_actions_open_about_wait_times, null);
    };

    private View.OnClickListener privacyPolicyOnClickListener = view -> ((MainActivity) getActivity()).replaceFragment(new PrivacyPolicyFragment());

    private View.OnClickListener feedsAndCreditsOnClickListener = view -> ((MainActivity) getActivity()).replaceFragment(new FeedsAndCreditsFragment());

    private View.OnClickListener termsOfServiceOnClickListener = view -> ((MainActivity) getActivity()).replaceFragment(new TermsOfServiceFragment());

    private View.OnClickListener notificationOnClickListener = view -> {
        trackerHelper.setEvent(R.string.ga_category_more, R.string.ga_actions_edit_notification_settings, null);
        gotoSettings();
    };

    /**
     * Reads the flag through the app-wide helper and stores its inverse through this fragment's
     * helper, both under the same key.
     */
    private View.OnClickListener mockLocationOnClickListener = view -> {
        boolean flag = MyTsaApp.getSharedPreferencesHelper().get(MOCK_LOCATION, false);
        sharedPreferencesHelper.set(MOCK_LOCATION, !flag);
    };

    private View.OnClickListener travelGuidesClickListener = view -> ((MainActivity)getActivity()).replaceFragment(new TravelGuidesFragment());

    private View.OnClickListener notesClickListener = view -> ((MainActivity)getActivity()).replaceFragment(new NotesFragment());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_more, container, false);
        initialize();

        resetActionBarOnFragmentReplace();

        return view;
    }

    private void initialize() {
        // Must run before the initialize steps below, since they read preferences through this
        // helper.
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(getActivity().getSharedPreferences("MyTsaPrefs", Context.MODE_PRIVATE));

        initializeMyTSAResources();
        initializeSettings();
        initializeInformation();
    }

    private void initializeMyTSAResources() {
        // Travel Guides
        view.findViewById(R.id.preferences_travel_guides).setOnClickListener(travelGuidesClickListener);

        // Known Traveler Number
        knownTravelerNumberTextView = (TextView) view.findViewById(R.id.known_traveler_number_value);
        // Runs only while the view is being built, so the shown number reflects the preferences at
        // that moment.
        setKnownTravelerNumberValue();
        // Known Traveler Number
        view.findViewById(R.id.preferences_known_traveler_number).setOnClickListener(view -> {
            ((MainActivity) getActivity()).replaceFragment(new KnownTravelerNumberFragment());
        });

        // Notes
        view.findViewById(R.id.preferences_notes).setOnClickListener(notesClickListener);
    }

    /**
     * Called from initialize and again from resetActionBarOnFragmentReplace. The labels are
     * therefore refreshed and the listeners reattached each time the action bar is reset, which
     * happens twice while the view is first created.
     */
    private void initializeSettings() {
        // Initialize Location Services Setting
        locationValueTextView = (TextView) view.findViewById(R.id.location_value);
        notificationValueTextView = (TextView) view.findViewById(R.id.notification_value);
        boolean locationBoolean = sharedPreferencesHelper.get("LOCATION_SERVICES", false);
        // On M and later the label follows only the coarse location permission and ignores the
        // stored flag; below M it shows the stored flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            setLocationValue(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLocationValue(true);
        } else {
            setLocationValue(locationBoolean);
        }

        // Set Notification value
        setNotificationValue();

        // Location and Notification
        view.findViewById(R.id.preferences_location).setOnClickListener(locationOnClickListener);
        view.findViewById(R.id.preferences_notification).setOnClickListener(notificationOnClickListener);

        // The mock location row is set to gone each time the settings are initialized.
        view.findViewById(R.id.mock_location_layout).setVisibility(View.GONE);
    }

    private void initializeInformation() {
        View launchTutorialView = view.findViewById(R.id.ask_tsa_launch_tutorial);
        View aboutWaitTimesView = view.findViewById(R.id.ask_tsa_about_wait_times);
        View termsOfServiceView = view.findViewById(R.id.item_terms_of_service);
        View feedsAndCreditsView = view.findViewById(R.id.item_feeds_and_credits);
        View privacyPolicyView = view.findViewById(R.id.item_privacy_policy);

        launchTutorialView.setOnClickListener(tutorialOnClickListener);
        aboutWaitTimesView.setOnClickListener(aboutWaitTimesOnClickListener);
        termsOfServiceView.setOnClickListener(termsOfServiceOnClickListener);
        feedsAndCreditsView.setOnClickListener(feedsAndCreditsOnClickListener);
        privacyPolicyView.setOnClickListener(privacyPolicyOnClickListener);

        ((TextView) view.findViewById(R.id.ask_tsa_app_version_value)).setText("3.9.5");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Clearing removes every menu item, so this screen shows no options menu entries.
        menu.clear();
    }

    @Override
    public void resetActionBarOnFragmentReplace() {
        showCustomActionBar(getString(R.string.action_bar_more), getString(R.string.action_bar_more), false);
        showBottomNavigationView();
        initializeSettings();
        sendAccessibilityToActionBar();
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_more);
    }

    @Override
    public void onResume() {
        // User may have changed permissions in the settings so set the
        // view accordingly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationService locationService = ((MainActivity) getActivity()).getLocationService();
            boolean settingLocation = sharedPreferencesHelper.get("LOCATION_SERVICES", false);
            // && binds tighter than ||, so this test reads: neither coarse nor fine is granted, or
            // the stored flag is on. If the flag is off and coarse is granted, the test fails, and
            // the else branch stores true and starts the service. If the flag is on and coarse is
            // granted, the test passes but the inner test fails, so nothing changes.
            if((ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) || settingLocation) {
                // checkSelfPermission returns only granted or denied. This is therefore true
                // exactly when both permissions are denied while the flag is on; the flag is then
                // cleared and the service stopped.
                if ((ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) &&
                        (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) && settingLocation) {
                    sharedPreferencesHelper.set("LOCATION_SERVICES", false);
                    setEvent(R.string.ga_more, R.string.ga_actions_set_location_services, Boolean.toString(false));
                    setLocationValue(false);
                    locationService.stopLocationService();
                    setLocationValue(false);
                }
            } else {
                sharedPreferencesHelper.set("LOCATION_SERVICES", true);
                setEvent(R.string.ga_more, R.string.ga_actions_set_location_services, Boolean.toString(true));
                setLocationValue(true);
                locationService.startLocationService(getActivity());
                setLocationValue(true);
            }
        }
        // Notifications may also have been toggled in system settings, so the label is read again
        // on each resume.
        setNotificationValue();
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        LocationService locationService = ((MainActivity) getActivity()).getLocationService();
        switch (requestCode) {
            // Only the first grant result is checked; an empty array falls through to the denied
            // branch.
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Change states
                    sharedPreferencesHelper.set("LOCATION_SERVICES", true);
                    setEvent(R.string.ga_more, R.string.ga_actions_set_location_services, Boolean.toString(true));
                    setLocationValue(true);
                    locationService.startLocationService(getActivity());

                } else {
                    sharedPreferencesHelper.set("LOCATION_SERVICES", false);
                    setEvent(R.string.ga_more, R.string.ga_actions_set_location_services, Boolean.toString(false));
                    setLocationValue(false);
                    // The stop call is skipped when isLocationServiceAvailable returns false.
                    if (locationService.isLocationServiceAvailable()) {
                        locationService.stopLocationService();
                    }
                }
            }
        }
    }

    /**
     * Does nothing until initializeSettings has found the label, since the text view is null
     * before then.
     */
    private void setLocationValue(boolean locationBoolean) {
        if (locationValueTextView != null) {
            if (locationBoolean) {
                locationValueTextView.setText(getString(R.string.preference_enabled));
            } else {
                locationValueTextView.setText(getString(R.string.preference_disabled));
            }
        }
    }


    private void setNotificationValue() {
        // Reads the system's notification switch for this app rather than a stored preference, so
        // the label always matches the current system setting.
        boolean notificationBoolean = NotificationManagerCompat.from(getActivity().getApplicationContext()).areNotificationsEnabled();
        if (notificationBoolean) {
            notificationValueTextView.setText(getString(R.string.preference_on));
        } else {
            notificationValueTextView.setText(getString(R.string.preference_off));
        }
    }

    private void setKnownTravelerNumberValue() {
        String savedKeyNumber = sharedPreferencesHelper.get("KNOWN_TRAVELER_NUMBER", "");
        // An empty stored number, which is also the default passed to get, hides the value text in
        // this row.
        if (savedKeyNumber.equals("")) {
            knownTravelerNumberTextView.setVisibility(View.GONE);
        } else {
            knownTravelerNumberTextView.setVisibility(View.VISIBLE);
            knownTravelerNumberTextView.setText(savedKeyNumber);
        }
    }
}
