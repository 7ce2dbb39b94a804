// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics): each hit sent is logged,
// tag "GoogleAnalytics", level INFO, as "hit <tracking id> {param=value, ...}" with the params in key
// order; a screen name set on the tracker goes into every later hit as "screen".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>(params);
        if (screenName != null) {
            hit.put("screen", screenName);
        }
        // Only logged. The library queues the hit for sending to Analytics.
        Log.i(GoogleAnalytics.TAG, "hit " + trackingId + " " + hit);
    }
}
