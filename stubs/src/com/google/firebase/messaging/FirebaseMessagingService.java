// Stand-in for Firebase Messaging's FirebaseMessagingService (com.google.firebase.messaging). A started
// service: an intent with action "com.google.firebase.MESSAGING_EVENT" becomes a RemoteMessage from
// its extras and goes to onMessageReceived; one with action "com.google.firebase.messaging.NEW_TOKEN"
// hands its "token" extra to onNewToken. Both run on the thread that starts the service (the main
// thread), then the service stops itself for that start.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    private static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGE.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // The library calls both callbacks on a background thread, not the main thread as
            // here, so slow work there is allowed.
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
