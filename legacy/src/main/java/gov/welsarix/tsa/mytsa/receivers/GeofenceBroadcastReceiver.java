package gov.welsarix.tsa.mytsa.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.GeofencingEvent;

import gov.welsarix.tsa.mytsa.services.GeofenceTransitionsIntentService;

/**
 * BroadcastReceiver sets up a service to respond to the Geofence
 * intents and provide user feedback in the form of notifications
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver
{
    private static final String TAG = "GeofenceBR";

    public void onReceive(Context context, Intent intent)
    {
        Log.i(TAG, "Received Geofence Intent");

        // The event is built from the extras of the geofence broadcast; on error no work is
        // queued.
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (geofencingEvent.hasError()) {
            Log.e(TAG, "Geofencing Event Error Code: " + geofencingEvent.getErrorCode());
        }
        else {
            Log.i(TAG, "Started Geofence Transitions Service");

            // The original intent is forwarded so the service can rebuild the same GeofencingEvent
            // from it.
            GeofenceTransitionsIntentService.enqueueWork(context, intent);
        }
    }
}
