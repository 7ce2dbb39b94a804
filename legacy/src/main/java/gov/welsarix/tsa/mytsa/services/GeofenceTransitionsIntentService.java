/*
 * Turns geofence events queued by GeofenceBroadcastReceiver into a notification for the airport
 * that was entered. Work is dropped if notifications are blocked, if the event reports an error,
 * or if the transition is not an entry. The geofence request ID is the airport shortcode. That
 * shortcode fills the notification text and is passed to MainActivity as the "shortcode" extra
 * when the notification is tapped.
 */
package gov.welsarix.tsa.mytsa.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.helpers.GeofenceHelper;

/**
 * JobIntentService sets up a service to respond to the Geofence
 * intents and provide user feedback in the form of notifications
 */
public class GeofenceTransitionsIntentService extends JobIntentService
{
    /**
     * Must stay distinct from GeofenceIntentService's job ID and be the same on every enqueue of
     * this class.
     */
    private static final int JOB_ID = 13337;
    private static final String TAG = "GeofenceTransitionsIS";

    /**
     * The channel ID ties each notification to the channel created in sendNotification;
     * CHANNEL_DESCRIPTION is used as the channel's visible name.
     */
    private static final String CHANNEL_ID = "geofence_transition_channel";
    private static final String CHANNEL_DESCRIPTION = "Airports";

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, GeofenceTransitionsIntentService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent)
    {
        Log.i(TAG, "Received GeofenceTransitions intent service");

        // check that user has notifications enabled
        if (!NotificationManagerCompat.from(getApplication().getApplicationContext()).areNotificationsEnabled()) {
            // With notifications blocked, the event is dropped without being parsed.
            return;
        }

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // The error code is turned into readable text by GeofenceHelper before it is logged.
        if (geofencingEvent.hasError()) {
            Log.e(TAG, GeofenceHelper.getErrorString(geofencingEvent.getErrorCode()));

            return;
        }

        // Only entry transitions notify; fences are registered for entry only.
        if (geofencingEvent.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_ENTER) {
            // Only the first triggering geofence is used. When several fences fire in one event,
            // the others get no notification.
            sendNotification(geofencingEvent.getTriggeringGeofences().get(0).getRequestId());
        }
    }
 
    private void sendNotification(String shortCode)
    {
        /*
         * Build an intent to open the main activity for the airport's shortcode
         */
        final Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        // MainActivity receives the shortcode under this key when the notification is tapped.
        notificationIntent.putExtra("shortcode", shortCode);

        // TaskStackBuilder builds the back stack for the activity, so Back from MainActivity
        // follows the app's own navigation.
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(notificationIntent);

        // Request code 0 is shared by every call. FLAG_UPDATE_CURRENT therefore replaces the
        // shortcode extra in the existing PendingIntent rather than making a new one.
        final PendingIntent notificationPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Create notification builder for Android Oreo and up
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_departure)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setColor(Color.WHITE)
                .setContentTitle(String.format(getString(R.string.notification_content_title), shortCode))
                .setContentText(String.format(getString(R.string.notification_content_text), shortCode))
                .setContentIntent(notificationPendingIntent)
                .setAutoCancel(true)
                .build();

        // The null check guards the cast result; without a manager no notification is posted.
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // Oreo and up require a channel and to be set
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose ID already exists does not add a second channel, so
                // calling this for every notification is harmless.
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_DESCRIPTION, NotificationManager.IMPORTANCE_DEFAULT));
            }

            // Notification ID 0 is fixed, so each new entry notification replaces the one shown
            // before.
            notificationManager.notify(0, notification);
        }
    }
}
