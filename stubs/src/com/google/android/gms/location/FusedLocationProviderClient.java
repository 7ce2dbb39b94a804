// Stand-in for Play services' FusedLocationProviderClient (com.google.android.gms.location), run on
// the platform's LocationManager (a location permission needed, as there): the last location is the
// freshest last known fix of the enabled providers; updates go to the PendingIntent through
// LocationManager, which puts each fix in the intent under LocationManager.KEY_LOCATION_CHANGED (read
// back by LocationResult); that needs a mutable PendingIntent.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Context context;
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.context = context;
        // The application's LocationManager, the same one whatever context (service, activity) asks.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        checkPermission();
        return Tasks.forResult(freshest(locationManager));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent callbackIntent) {
        checkPermission();
        // Listens to the one provider that request.provider picks, with no distance filter. The
        // library fuses its sources and delivers a LocationResult extra instead.
        locationManager.requestLocationUpdates(request.provider(locationManager), request.interval(), 0f,
                callbackIntent);
        return Tasks.forResult(null);
    }

    private void checkPermission() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION.");
        }
    }

    static Location freshest(LocationManager locationManager) {
        Location freshest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (freshest == null
                    || location.getElapsedRealtimeNanos() > freshest.getElapsedRealtimeNanos())) {
                freshest = location;
            }
        }
        return freshest;
    }
}
