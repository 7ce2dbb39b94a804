/*
 * Runs the app-wide setup in onCreate and offers two accessors. The favourites step reads its
 * setting through the static getSharedPreferencesHelper, so it relies on the preferences step
 * above it. The tracker helper is kept in a field for getTrackerHelper, while the preferences
 * helper is reached only through its getInstance.
 */
package gov.welsarix.tsa.mytsa;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper;
import gov.welsarix.tsa.mytsa.helpers.SettingHelper;
import gov.welsarix.tsa.mytsa.helpers.SharedPreferencesHelper;
import gov.welsarix.tsa.mytsa.helpers.TrackerHelper;

/**
 * Application object: sets up the preferences helper, the analytics tracker and the saved
 * favourite airports before any screen starts.
 */
public class MyTsaApp extends Application {

    private TrackerHelper trackerHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // The first getInstance fixes the preferences file, so this runs before anything reads a
        // setting.
        SharedPreferencesHelper.getInstance(getSharedPreferences(SettingHelper.SETTING_STORE, Context.MODE_PRIVATE));
        // The tracker is configured from the global_tracker XML resource and wrapped with the
        // application context.
        trackerHelper = TrackerHelper.getInstance(getApplicationContext(),
                GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker));
        // The saved favourites value, or an empty string when none is saved, goes whole to
        // addMyAirports.
        MyAirportsHelper.getInstance().addMyAirports(getSharedPreferencesHelper().get(SettingHelper.FAVORITE_AIRPORT, ""));
    }

    public static SharedPreferencesHelper getSharedPreferencesHelper() {
        // The argument is ignored once onCreate has made the instance.
        return SharedPreferencesHelper.getInstance(null);
    }

    public TrackerHelper getTrackerHelper() {
        return trackerHelper;
    }
}
