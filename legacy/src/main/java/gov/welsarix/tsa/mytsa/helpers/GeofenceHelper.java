/*
 * Maps a geofencing status code from Google Play services location to a readable error message.
 */
package gov.welsarix.tsa.mytsa.helpers;

import com.google.android.gms.location.GeofenceStatusCodes;

public class GeofenceHelper {

    private GeofenceHelper() {
        throw new IllegalStateException("GeofenceHelper Utility class");
    }

    public static String getErrorString(int errorCode) {
        // Only the three listed codes get specific text; every other code, including a success
        // code, returns "Unknown error".
        switch(errorCode) {
            case GeofenceStatusCodes
                    .GEOFENCE_NOT_AVAILABLE:
                return "Geofence service is not available";
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                return "App has too many geofences registered";
            case GeofenceStatusCodes
                    .GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return "App has provided too many pending intents to the addGeofences() call";
            default:
                return "Unknown error";
        }
    }
}
