// Stand-in for Play services' Geofence (com.google.android.gms.location): a circular region with a
// request id, a lifetime and the transitions to report; built by Geofence.Builder.
package com.google.android.gms.location;

public class Geofence {

    public static final long NEVER_EXPIRE = -1L;
    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;

    final String requestId;
    final double latitude;
    final double longitude;
    final float radius;
    final long expirationDuration;
    final int transitionTypes;

    private Geofence(Builder builder) {
        requestId = builder.requestId;
        latitude = builder.latitude;
        longitude = builder.longitude;
        radius = builder.radius;
        expirationDuration = builder.expirationDuration;
        transitionTypes = builder.transitionTypes;
    }

    public String getRequestId() {
        return requestId;
    }

    public static final class Builder {
        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;
        private long expirationDuration = NEVER_EXPIRE;
        private int transitionTypes;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radiusMeters) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radiusMeters;
            return this;
        }

        public Builder setExpirationDuration(long durationMillis) {
            this.expirationDuration = durationMillis;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        public Geofence build() {
            // No checks here, so unset fields stay null, zero or NEVER_EXPIRE. The library's build
            // throws IllegalArgumentException when the request id, region, transitions or
            // expiration is unset.
            return new Geofence(this);
        }
    }
}
