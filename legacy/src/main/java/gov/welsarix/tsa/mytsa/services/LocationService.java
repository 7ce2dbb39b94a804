/*
 * Tracks the device location through the platform LocationManager, using the GPS and network
 * providers, as one shared instance created from an Activity. initializeService reads the
 * LOCATION_SERVICES preference and location permissions. It then registers this listener for
 * updates at least five minutes and 20 metres apart, seeds it with the last known fixes, and asks
 * for one fresh fix after a short delay. Each fix passes through isBetterLocation before it
 * replaces the stored Location and the cached latitude and longitude. Provider enable and disable
 * callbacks update the provider flags. servicesRunning keeps initialization and stopping from
 * running twice.
 */
package gov.welsarix.tsa.mytsa.services;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import gov.welsarix.tsa.mytsa.MyTsaApp;

/**
 * Singleton service to facilitate location services
 */
public class LocationService implements LocationListener
{
    /**
     * 1000*60*5 ms is five minutes. It is the minimum time between registered updates, and
     * isBetterLocation also uses it to tell significantly newer or older fixes apart.
     */
    private static final int MIN_BETWEEN_UPDATES = 1000*60*5;
    /**
     * Minimum movement in metres between registered updates.
     */
    private static final int MIN_DISTANCE_CHANGE_FOR_UPDATES = 20;
    private static final String TAG = "LocationService";

    /**
     * Created on the first getInstance call; the Activity passed on later calls is not used.
     */
    private static LocationService ourInstance;

    private AlertDialog alertDialog;
    private boolean gpsEnabled;
    private boolean locationServiceAvailable;
    private boolean networkEnabled;
    /**
     * Set at the start of initializeService. It is cleared by stopLocationService, or when both
     * providers turn out to be off, so that a later start can initialize again.
     */
    private boolean servicesRunning;
    private Context context;
    /**
     * Reset to 0.0 on each successful initialization and changed only when a fix is accepted, so
     * 0.0 can also mean no fix yet.
     */
    private double latitude;
    private double longitude;
    private Location location;
    private LocationManager locationManager;

    private LocationService(Activity a){
        locationServiceAvailable = false;
        gpsEnabled = false;
        networkEnabled = false;
        servicesRunning = false;

        initializeService(a);
    }

    public static LocationService getInstance(Activity a) {
        if (ourInstance == null) {
            Log.i(TAG, "Starting Location Service");

            ourInstance = new LocationService(a);
        }

        return ourInstance;
    }

    private void initializeService(Activity a)
    {
        // Only the application context is kept, so the Activity is not held. With a null Activity,
        // the context stored earlier is used again.
        if (a != null) {
            context = a.getApplicationContext();
        }

        if(servicesRunning) {
            Log.i(TAG, "Services are already running!");

            return;
        }

        servicesRunning = true;

        // With the preference off, nothing is registered and any running updates are stopped.
        if (MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false)) {
            // True only on M and later when neither fine nor coarse location is granted; the
            // preference term is already known to be true here. Below M, the else branch always
            // runs.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false))) {

                Log.i(TAG, "ACCESS_FINE_LOCATION" +
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION));
                Log.i(TAG, "ACCESS_COARSE_LOCATION" +
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION));
                Log.i(TAG, "LOCATION_SERVICES setting: " +
                        MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false));

                // stopLocationService proceeds because servicesRunning was just set, then clears
                // it and drops the manager.
                stopLocationService();
            }
            else {
                try {
                    locationManager = (LocationManager)context.getSystemService(Activity.LOCATION_SERVICE);

                    latitude = 0.0;
                    longitude = 0.0;
                    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                    // Example: GPS off and network off leaves nothing to listen to.
                    // servicesRunning is reset so that onProviderEnabled or startLocationService
                    // can try again. The dialog appears only when an Activity was passed.
                    if (!gpsEnabled && !networkEnabled) {
                        locationServiceAvailable = false;
                        servicesRunning = false;

                        if (a != null) {
                            showSettingsAlert(a);
                        }

                        Log.i(TAG, "GPS & Network disabled");
                    }
                    else {
                        locationServiceAvailable = true;

                        if (networkEnabled) {
                            Log.i(TAG, "Network enabled");

                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                    MIN_BETWEEN_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                            // getLastKnownLocation may return null; onLocationChanged ignores
                            // null, so the stored fix is left as it was.
                            onLocationChanged(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                        }

                        if (gpsEnabled) {
                            Log.i(TAG, "GPS enabled");

                            if (locationManager != null) {
                                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                        MIN_BETWEEN_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                                onLocationChanged(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                            }
                        }

                        Log.i(TAG, "Finished initializing");

                        // After 6 seconds, on the main thread, each enabled provider is asked for
                        // one fresh fix, in addition to the periodic updates.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> requestSingleLocationUpdateIfPossible(), 6000L);
                    }
                }
                catch (Exception e){
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        else {
            stopLocationService();
        }
    }

    public void showSettingsAlert(final Activity a)
    {
        // The field acts as a guard so a second alert is not shown. The OK and Cancel handlers set
        // it back to null so the alert can appear again later.
        if (alertDialog != null) {
            return;
        }

        Log.i(TAG, "Location Services OFF dialog being shown");

        AlertDialog.Builder builder = new AlertDialog.Builder(a);
        builder.setTitle("Wait!");
        builder.setMessage("Please enable your device's location services to be able to use all of MyTSA's features.");
        alertDialog = builder.create();

        // The settings screen is started from the application context, which has no task of its
        // own, so FLAG_ACTIVITY_NEW_TASK is added.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            Log.i(TAG, "User is being taken to Settings");

            try {
                dialog.dismiss();
            }
            catch (IllegalArgumentException e) {
                // ignored
            }

            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            a.getApplicationContext().startActivity(intent);

            alertDialog = null;
        });

        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> alertDialog = null);

        // The dialog cannot be dismissed without a button, so one of the handlers always clears
        // the guard field.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     * @param location  The new Location that you want to evaluate
     * @param currentBestLocation  The current Location fix, to which you want to compare the new one
     */
    private boolean isBetterLocation(Location location, Location currentBestLocation)
    {
        if (currentBestLocation == null) {
            // we have no location yet
            return true;
        }

        // check if the new location is newer in time
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        // Example: a fix 6 minutes newer (timeDelta 360,000 ms) is taken at once, and one 6
        // minutes older is rejected. Deltas within ±300,000 ms go on to the accuracy checks.
        boolean isSignificantlyNewer = timeDelta > MIN_BETWEEN_UPDATES;
        boolean isSignificantlyOlder = timeDelta < -MIN_BETWEEN_UPDATES;
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) {
            // if it's significantly newer, use it
            return true;
        }
        if (isSignificantlyOlder) {
            // if it's significantly older, don't use it
            return false;
        }

        // check if the new location is more accurate
        int accuracyDelta = (int)(location.getAccuracy() - currentBestLocation.getAccuracy());
        // Accuracy is a radius in metres, so a larger value is worse. The int cast truncates: 10.7
        // against 10.2 gives 0, which counts as neither more nor less accurate.
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // Example: a fix 2 minutes newer at 80 m against 30 m gives a delta of 50. That is less
        // accurate but not significantly so, so the fix is accepted only if both come from the
        // same provider.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // check if the old and new location are from the same provider
        boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());

        // Determine if the new location is better than the current location
        return isMoreAccurate ||
                (isNewer && !isLessAccurate) ||
                (isNewer && !isSignificantlyLessAccurate && isFromSameProvider);
    }


    private boolean isSameProvider(String provider1, String provider2)
    {
        // Null-safe comparison; two null providers count as the same.
        return (provider1 == null) ? provider2 == null : provider1.equals(provider2);
    }

    /**
     * Called by the registered updates, the single updates and the seeding in initializeService; a
     * fix is stored only when isBetterLocation accepts it.
     */
    public void onLocationChanged(Location newLocation){
        if (newLocation == null) {
            return;
        }

        Log.i(TAG, "User's location change occurred");

        if (isBetterLocation(newLocation, location)) {
            location = newLocation;
            updateCoordinates();
        }
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
        Log.i(TAG, "Provider enabled: " + provider);

        if (provider.equals(LocationManager.GPS_PROVIDER)) {
            gpsEnabled = true;
        }
        else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            networkEnabled = true;
        }

        // Re-runs initialization with no Activity, so no dialog can appear. It returns at once
        // while servicesRunning is still true.
        initializeService(null);

        if (gpsEnabled || networkEnabled) {
            Log.i(TAG, "Location Service Available");

            locationServiceAvailable = true;
        }
    }

    private void requestSingleLocationUpdateIfPossible() {
        // Returns unless at least one of fine or coarse location is granted.
        if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        if (isLocationServiceAvailable() && (locationManager != null)) {
            if (gpsEnabled) {
                // A null Looper delivers the result on the calling thread's looper, here the main
                // thread from the delayed post.
                locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, null);
            }
            if (networkEnabled) {
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
            }
        }
    }

    public void onProviderDisabled(String provider) {
        Log.i(TAG, "Provider disabled: " + provider);

        if (provider.equals(LocationManager.GPS_PROVIDER)) {
            gpsEnabled = false;
        }
        else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            networkEnabled = false;
        }

        // Only the flags change; registered updates stay with the manager until
        // stopLocationService removes them.
        if (!gpsEnabled && !networkEnabled) {
            Log.i(TAG, "Location Service Disabled");

            locationServiceAvailable = false;
        }
    }

    private void updateCoordinates()
    {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * May be null until the first accepted fix.
     */
    public Location getLocation() {
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * True once at least one provider has been enabled, during initialization or through
     * onProviderEnabled. It is false when initialization found both off or after both are
     * disabled.
     */
    public boolean isLocationServiceAvailable() {
        return locationServiceAvailable;
    }

    public void stopLocationService()
    {
        // Stopping is done only once for each started session; repeated calls return here.
        if (!servicesRunning) {
            return;
        }

        servicesRunning = false;

        if (locationManager != null) {
            // Updates are removed in every case before the manager is dropped; the message is
            // logged only below M or when both permissions and the preference are granted.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ||
                    ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                        (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                        (MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false)))) {
                Log.i(TAG, "Stopping Location Service");
            }

            locationManager.removeUpdates(this);
        }

        // A null manager makes startLocationService run initialization again on its next call.
        locationManager = null;
    }

    /**
     * Re-initializes only when there is no manager or no available provider. initializeService
     * still returns early if servicesRunning is set.
     */
    public void startLocationService(Activity a) {
        if ((locationManager == null) || (!locationServiceAvailable)) {
            Log.i(TAG, "Restarting Location Service");

            initializeService(a);
        }
    }
}
