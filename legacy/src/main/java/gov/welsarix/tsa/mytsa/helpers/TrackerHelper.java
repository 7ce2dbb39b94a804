/*
 * Reports user events and screen views to both a Google Analytics Tracker and Firebase Analytics,
 * and logs each report. The first getInstance call fixes the context and tracker; later calls
 * return the same instance and ignore their arguments. The Firebase instance is taken from that
 * same context.
 */
package gov.welsarix.tsa.mytsa.helpers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

public class TrackerHelper
{
    private static final String TAG = "Tracker";

    private static TrackerHelper ourInstance;
    private Context context;
    private Tracker tracker;
    private FirebaseAnalytics firebaseAnalytics;

    private TrackerHelper(Context context, Tracker tracker)
    {
        this.context = context;
        this.tracker = tracker;
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static TrackerHelper getInstance(Context context, Tracker tracker)
    {
        if (ourInstance == null)
        {
            ourInstance = new TrackerHelper(context, tracker);
        }

        return ourInstance;
    }

    public void setEvent(int category, int action, String label)
    {
        // Category and action are string resource IDs resolved to text, so both services receive
        // the same strings.
        final String categoryIn = context.getString(category);
        final String actionIn = context.getString(action);

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(categoryIn)
                .setAction(actionIn)
                .setLabel(label)
                .build());

        Bundle bundle = new Bundle();
        // Firebase gets the action as item ID and the category as item name; the label is sent
        // only to the Tracker.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, actionIn);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, categoryIn);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        Log.i(TAG, "Event sent" + "\n\t"
                + "Category:" + categoryIn + "\n\t"
                + "Action:" + actionIn + "\n\t"
                + "Label:" + label);
    }

    public void setScreenName(Activity activity, String screenName)
    {
        // The screen name is set on the tracker before the screen view is sent, so the hit carries
        // it.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The null class override lets Firebase use the activity's class name.
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);

        Log.i(TAG, "Tracker screen name set to " + screenName);
    }
}
