// Stand-in for Play services' LocationRequest (com.google.android.gms.location): the priority picks
// the LocationManager provider the updates come from, the interval their minimum spacing.
package com.google.android.gms.location;

import android.location.Criteria;
import android.location.LocationManager;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    /**
     * Play services' create() starts at PRIORITY_BALANCED_POWER_ACCURACY; this stub starts at high
     * accuracy.
     */
    private int priority = PRIORITY_HIGH_ACCURACY;
    private long interval = 60 * 60 * 1000L;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    long interval() {
        return interval;
    }

    /** The best enabled provider for the priority: fine accuracy for high, coarse otherwise. */
    String provider(LocationManager locationManager) {
        Criteria criteria = new Criteria();
        boolean high = priority == PRIORITY_HIGH_ACCURACY;
        criteria.setAccuracy(high ? Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(high ? Criteria.POWER_HIGH : Criteria.POWER_MEDIUM);
        String provider = locationManager.getBestProvider(criteria, true);
        return provider != null ? provider : LocationManager.PASSIVE_PROVIDER;
    }
}
