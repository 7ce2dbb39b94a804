/*
 * Keeps airport geofences centred on where the device is, running as queued background work. Work
 * queued without a location registers fused location updates, which are delivered to
 * LocationChangedBroadcastReceiver; that receiver queues work again with the "location" extra.
 * Work that has a location stores it in the location field and takes airports from AirportCache.
 * When the cache is empty, it reads them from the local database and registers geofences in the
 * callback. Otherwise it removes the earlier geofences and registers new ones once the removal
 * succeeds. populateGeofenceList reads the location field, so it must be set before any
 * registration.
 */
package gov.welsarix.tsa.mytsa.services;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.handlers.AirportDbHandler;
import gov.welsarix.tsa.mytsa.helpers.LocationHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportDbTaskComplete;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.receivers.GeofenceBroadcastReceiver;
import gov.welsarix.tsa.mytsa.receivers.LocationChangedBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * JobIntentService to build Geofences based on near-by airports,
 * and remove previously built Geofences. Triggered by
 * LocationChangedBroadcastReceiver.
 */
public class GeofenceIntentService extends JobIntentService implements OnAirportDbTaskComplete
{
    /**
     * Every enqueueWork call for this class must use this same job ID, and the ID must differ from
     * the ones other JobIntentService classes use.
     */
    private static final int JOB_ID = 1337;
    private static final String TAG = "GeofenceIntentService";

    /**
     * Holds the geofences built by populateGeofenceList; getGeofencingRequest passes this list to
     * the request builder.
     */
    private List<Geofence> geofenceList = new ArrayList<>();
    /**
     * The last location handed to onLocationChanged; the nearest-airport search is done from this
     * point.
     */
    private Location location;

    /**
     * Entry point used by the boot, location and other callers; the work runs later on a
     * background thread in onHandleWork.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, GeofenceIntentService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent)
    {
        Log.i(TAG, "Handling intent.");

        // Both the geofencing and fused location clients need Google Play services, so no work is
        // done without them.
        if (!servicesAvailable()) {
            Log.i(TAG, "Google Play Services is not available for this device");
            return;
        }

        final Bundle bundle = intent.getExtras();
        Location location = null;

        if (bundle != null) {
            // The key matches the extra that LocationChangedBroadcastReceiver puts on its intent;
            // intents from other callers carry no extras, so they take the else branch.
            location = (Location)bundle.get("location");
        }

        if (location != null) {
            onLocationChanged(location);
        }
        else {
            // Permission is checked at runtime on M and later; below M the stored
            // LOCATION_SERVICES preference stands in for that check.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false))) {

                LocationRequest locationRequest = LocationRequest.create();
                // The interval is 432,000,000 ms, which is five days. Each delivered fix comes
                // back to this service through the receiver below.
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY).setInterval(432000000);

                // Request code 1 keeps this PendingIntent apart from the geofence one, which uses
                // 0. FLAG_MUTABLE lets the location provider add the LocationResult extras to the
                // broadcast.
                PendingIntent mLocationPendingIntent = PendingIntent.getBroadcast(this,
                        1, new Intent(this, LocationChangedBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(locationRequest, mLocationPendingIntent)
                        .addOnSuccessListener(aVoid -> Log.i(TAG, "Requesting geofence location updates"))
                        .addOnFailureListener(e -> Log.e(TAG, "Failed to request geofence location updates", e));
            }
            else {
                Log.i(TAG, "User has not allowed appropriate permissions to request location.");
            }
        }
    }

    /**
     * Returns null when the builder throws, for example with an empty geofenceList, since the
     * builder rejects a request that has no geofences. registerGeofences then skips registration.
     */
    private GeofencingRequest getGeofencingRequest()
    {
        GeofencingRequest geofencingRequest;

        try {
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

            // With INITIAL_TRIGGER_ENTER, a device that is already inside a fence when it is added
            // gets an enter event right away.
            geofencingRequest = builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(geofenceList)
                    .build();
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);

            geofencingRequest = null;
        }

        return geofencingRequest;
    }

    /**
     * Every call builds an equal PendingIntent: same receiver, request code 0. So removeGeofences
     * in unregisterGeofences matches the fences that registerGeofences added.
     */
    private PendingIntent getGeofencePendingIntent() {
        return PendingIntent.getBroadcast(this, 0, new Intent(this, GeofenceBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * If permission is gone, the existing geofences are only removed. If the cache is empty,
     * registration waits for the database callback. Otherwise geofences are re-registered only
     * after the removal task succeeds.
     */
    public void onLocationChanged(Location location)
    {
        if (location != null) {
            Log.i(TAG, "Location found.");

            this.location = location;

            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false))) {

                // An empty cache sends an asynchronous read to AirportDbHandler with this service
                // as the OnAirportDbTaskComplete callback.
                if (AirportCache.getInstance().getAirportList().isEmpty()) {
                    Log.i(TAG, "Cache is empty.");

                    /*
                     * read all airports from local DB and register geofences
                     */
                    AirportDbHandler.getInstance().read(getContentResolver(), this);
                }
                else {
                    // A null task comes back when removal threw a SecurityException; in that case
                    // no new geofences are registered.
                    Task<Void> task = unregisterGeofences();
                    if (task != null) {
                        task.addOnSuccessListener(aVoid -> registerGeofences());
                    }
                }
            }
            else {
                unregisterGeofences();
            }
        }
    }

    /**
     * Adds one enter-only, never-expiring circular fence per airport, for up to
     * geofence_max_fences airports nearest to the stored location. The fence request ID is the
     * airport shortcode, which GeofenceTransitionsIntentService later reads back.
     */
    private void populateGeofenceList()
    {
        List<Airport> airportList = AirportCache.getInstance().getAirportList();
        // An empty cache adds nothing, so getGeofencingRequest fails and registration is skipped.
        if (!airportList.isEmpty()) {
            /*
             * build list of geofences from nearest (n) airports
             */
            List<Airport> xClosestAirports = LocationHelper.getXClosestAirports(location.getLatitude(),
                    location.getLongitude(), airportList, getResources().getInteger(R.integer.geofence_max_fences));

            // One builder is reused; every field is set again on each pass, so each fence gets
            // only its own airport's values.
            Geofence.Builder geofenceBuilder = new Geofence.Builder();

            for (Airport airport : xClosestAirports) {

                try {
                    geofenceList.add(geofenceBuilder.setRequestId(airport.getShortcode())
                            .setCircularRegion(airport.getLatLng().latitude, airport.getLatLng().longitude,
                                    airport.getNotificationRadiusInMeters()).setExpirationDuration(Geofence.NEVER_EXPIRE)
                            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build());
                }
                catch (NumberFormatException nfe) {
                    // Only this airport is skipped; fences for the other airports are still added.
                    Log.e(TAG, airport.getShortcode() + " lon/lat could not be parsed.");
                }
            }
        }
    }

    /**
     * Fills geofenceList from the cache and the stored location, then registers the list with the
     * geofence PendingIntent. Results are only logged.
     */
    private void registerGeofences()
    {
        populateGeofenceList();

        Log.i(TAG, "Attempting to register geofences.");

        GeofencingRequest geofencingRequest = getGeofencingRequest();
        PendingIntent pendingIntent = getGeofencePendingIntent();

        // A null request means the geofence list could not be built, so nothing is sent to the
        // geofencing client.
        if ((geofencingRequest != null) && (pendingIntent != null)) {
            try {
                GeofencingClient geofencingClient = LocationServices.getGeofencingClient(this);

                // SecurityException is caught here because adding geofences needs location
                // permission at the time of the call.
                geofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent())
                        .addOnSuccessListener(aVoid -> Log.i(TAG, "Geofences added successfully"))
                        .addOnFailureListener(e -> Log.e(TAG, "Geofences not added", e));
            }
            catch (SecurityException se) {
                Log.e(TAG, se.getMessage(), se);
            }
        }
    }

    /**
     * Returns the removal task so onLocationChanged can chain registration onto its success. It
     * returns null when a SecurityException is thrown.
     */
    private Task<Void> unregisterGeofences()
    {
        Log.i(TAG, "Attempting to clear saved geofences.");

        Task<Void> task = null;
        PendingIntent pendingIntent = getGeofencePendingIntent();

        if (pendingIntent != null) {
            try {
                GeofencingClient geofencingClient = LocationServices.getGeofencingClient(this);

                // Removal by PendingIntent drops every geofence that was registered with an equal
                // intent.
                task = geofencingClient.removeGeofences(getGeofencePendingIntent())
                        .addOnSuccessListener(aVoid -> Log.i(TAG, "Geofences removed successfully"))
                        .addOnFailureListener(e -> Log.e(TAG, "Geofences not removed", e));
            }
            catch (SecurityException se) {
                Log.e(TAG, se.getMessage(), se);
            }
        }

        return task;
    }

    /**
     * Only ConnectionResult.SUCCESS counts; any other status, such as an update being needed, is
     * treated as unavailable.
     */
    private boolean servicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    @Override
    public void onAirportDbTaskComplete(DatabaseAction action, List<Airport> airports) {
        if ((airports != null) && (!airports.isEmpty())) {
            AirportCache.getInstance().setAllAirports(airports);
            registerGeofences();
        }
    }
}
