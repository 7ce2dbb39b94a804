// Stand-in for Play services' LocationResult (com.google.android.gms.location): the fix that
// LocationManager put in a location-update intent under LocationManager.KEY_LOCATION_CHANGED.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

public class LocationResult {

    /**
     * Holds a single fix; the Play services class holds a list of locations.
     */
    private final Location location;

    private LocationResult(Location location) {
        this.location = location;
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(LocationManager.KEY_LOCATION_CHANGED);
    }

    public static LocationResult extractResult(Intent intent) {
        if (!hasResult(intent)) {
            return null;
        }
        return new LocationResult((Location) intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED));
    }

    public Location getLastLocation() {
        return location;
    }
}
