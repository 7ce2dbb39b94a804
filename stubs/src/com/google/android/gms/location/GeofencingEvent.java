// Stand-in for Play services' GeofencingEvent (com.google.android.gms.location): read from the intent
// GeofencingClient sends a fence's PendingIntent with: LocationManager.KEY_PROXIMITY_ENTERING (true on
// enter, false on exit) and the triggering fences' request ids under EXTRA_REQUEST_IDS; an error
// (GeofenceStatusCodes) comes under EXTRA_ERROR_CODE instead.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {

    static final String EXTRA_REQUEST_IDS = "geofence_request_ids";
    static final String EXTRA_ERROR_CODE = "geofence_error_code";

    private final Intent intent;

    private GeofencingEvent(Intent intent) {
        this.intent = intent;
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        return intent == null ? null : new GeofencingEvent(intent);
    }

    public boolean hasError() {
        return getErrorCode() != -1;
    }

    public int getErrorCode() {
        return intent.getIntExtra(EXTRA_ERROR_CODE, -1);
    }

    /** GEOFENCE_TRANSITION_ENTER or _EXIT; -1 when the intent tells no transition. */
    public int getGeofenceTransition() {
        if (!intent.hasExtra(LocationManager.KEY_PROXIMITY_ENTERING)) {
            return -1;
        }
        return intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false)
                ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
    }

    public List<Geofence> getTriggeringGeofences() {
        List<Geofence> geofences = new ArrayList<>();
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_REQUEST_IDS);
        if (ids != null) {
            for (String id : ids) {
                geofences.add(new Geofence.Builder().setRequestId(id).build());
            }
        }
        return geofences;
    }
}
