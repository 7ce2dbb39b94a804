/*
 * Handles Firebase Cloud Messaging callbacks. Each new registration token is saved in private
 * shared preferences under "fb", and getToken reads it back from the same file and key. Each
 * incoming message is rebroadcast within the app as a local "showAlert" intent.
 */
package gov.welsarix.tsa.mytsa

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "firebase notification token created: $token")
        val sharedPreferences = getSharedPreferences("_", Context.MODE_PRIVATE)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getToken sees the new token right away.
        sharedPreferences.edit().putString("fb", token).apply()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {

        }
        // Title and body are null for data-only messages, and url is null when the data has no
        // "url" key.
        Intent("showAlert").apply {
            putExtra("title", remoteMessage.notification?.title)
            putExtra("body", remoteMessage.notification?.body)
            putExtra("url", remoteMessage.data["url"])
        }.also {
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }
    }

    companion object {
        const val TAG = "MyFirebaseMsgService"
        fun getToken(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences("_", Context.MODE_PRIVATE)
            // Returns the string "empty", not null, when no token has been stored yet.
            return sharedPreferences.getString("fb", "empty")
        }
    }
}
