// Stand-in for Google Analytics' GoogleAnalytics (com.google.android.gms.analytics). With nowhere to
// send to, hits are written to the log, tag "GoogleAnalytics", level INFO (see Tracker); activity
// starts and stops are logged as "activity_start <class>" / "activity_stop <class>". newTracker reads
// the tracking id from the tracker's XML config, <string name="ga_trackingId">.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class GoogleAnalytics {

    static final String TAG = "GoogleAnalytics";
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance. The library keeps one per
        // process.
        if (instance == null || instance.context != app) {
            instance = new GoogleAnalytics(app);
        }
        return instance;
    }

    /** @throws android.content.res.Resources.NotFoundException when the config resource is missing */
    public Tracker newTracker(int configResId) {
        String trackingId = "";
        try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText().trim();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "Can't read tracker config " + configResId, e);
        }
        return new Tracker(trackingId);
    }

    public void reportActivityStart(Activity activity) {
        Log.i(TAG, "activity_start " + activity.getClass().getName());
    }

    public void reportActivityStop(Activity activity) {
        Log.i(TAG, "activity_stop " + activity.getClass().getName());
    }
}
