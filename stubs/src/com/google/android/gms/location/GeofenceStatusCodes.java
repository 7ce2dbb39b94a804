// Stand-in for Play services' GeofenceStatusCodes (com.google.android.gms.location): error codes a
// GeofencingEvent or a failed geofencing task carries.
package com.google.android.gms.location;

/**
 * Unlike Play services, this class doesn't extend CommonStatusCodes and holds only these three
 * codes.
 */
public class GeofenceStatusCodes {
    public static final int GEOFENCE_NOT_AVAILABLE = 1000;
    public static final int GEOFENCE_TOO_MANY_GEOFENCES = 1001;
    public static final int GEOFENCE_TOO_MANY_PENDING_INTENTS = 1002;
}
