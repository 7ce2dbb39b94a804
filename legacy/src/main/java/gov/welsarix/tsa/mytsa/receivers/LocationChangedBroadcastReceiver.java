/*
 * Unpacks a fused location update broadcast and passes its most recent Location, under the
 * "location" extra, to GeofenceIntentService, which rebuilds geofences around the nearest airports
 * from that point.
 */
package gov.welsarix.tsa.mytsa.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationResult;

import gov.welsarix.tsa.mytsa.services.GeofenceIntentService;

/**
 * BroadcastReceiver sets up a service to find nearby airports
 * and register geofences around them using the last location
 * received.
 */
public class LocationChangedBroadcastReceiver extends BroadcastReceiver
{
    private static final String TAG = "LocationChangedBR";

    public void onReceive(Context context, Intent intent)
    {
        Log.i(TAG, "Received Location Changed Intent");

        // The error is logged only when the intent carries no location result at all.
        if (LocationResult.hasResult(intent)) {
            LocationResult result = LocationResult.extractResult(intent);
            Location location = result.getLastLocation();
            // A result whose last location is null is dropped without logging and without queueing
            // any work.
            if (location != null) {
                Log.i(TAG, "Started Geofence Intent Service");

                Intent locationIntent = new Intent();
                locationIntent.putExtra("location", location);
                GeofenceIntentService.enqueueWork(context, locationIntent);
            }
        }
        else {
            Log.e(TAG, "No Location Result Found");
        }
    }
}
