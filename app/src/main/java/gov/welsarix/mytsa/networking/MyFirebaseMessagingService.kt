/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications. Each message's
 * data map supplies a title, a body, and an optional image and link. The image is downloaded and
 * shown as a large icon and an expanded picture, and the link opens when the notification is
 * tapped. The builder posts to the AllNotifications channel, which buildNotificationChannels must
 * create before notifications are posted on Android O and later.
 */
package gov.welsarix.mytsa.networking

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import gov.welsarix.mytsa.R
import java.io.IOException
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        const val TITLE_KEY = "title"
        const val BODY_KEY = "body"
        const val IMAGE_KEY = "image"
        const val URL_KEY = "url"
        const val NOTIFICATION_CHANNEL_ID = "AllNotifications"

        fun buildNotificationChannels(context: Context) {
            // Notification channels exist only from Android O, so older versions skip this step
            // and post without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "All Notifications", NotificationManager.IMPORTANCE_HIGH)
                channel.enableVibration(true)
                (ContextCompat.getSystemService(context, NotificationManager::class.java) as NotificationManager)
                    .createNotificationChannel(channel)
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        sendNotification(message.data)
    }

    private fun sendNotification(data: Map<String, String>) {
        // Because the id is fixed, each new notification replaces the one still showing rather
        // than stacking beside it.
        val notificationId = 1000
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // setDefaults(-1) is DEFAULT_ALL, which turns on the default sound, vibration and lights.
        val notificationBuilder =
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon)
                .setColor(resources.getColor(R.color.tsa_blue))
                .setContentTitle(data[TITLE_KEY])
                .setContentText(data[BODY_KEY])
                .setDefaults(-1)

        notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
        notificationBuilder.setAutoCancel(true)

        // A missing or empty image or url entry is skipped, which leaves a plain text
        // notification.
        data[IMAGE_KEY]?.let {
            if (it.isNotEmpty()) {
                addBigImage(notificationBuilder, it)
            }
        }

        data[URL_KEY]?.let {
            if (it.isNotEmpty()) {
                addUrlAction(notificationBuilder, it)
            }
        }

        val notification = notificationBuilder.build()
        notificationManager.notify(notificationId, notification)
    }

    private fun addBigImage(notificationBuilder: NotificationCompat.Builder, imageUrl: String) {
        // The image is fetched synchronously before the notification is posted. onMessageReceived
        // runs off the main thread, so this blocking read does not stall the UI. If the download
        // fails with an IOException, the error is logged and the notification goes out without the
        // picture.
        try {
            val connection = URL(imageUrl).openConnection()
            val bitmap = BitmapFactory.decodeStream(connection.getInputStream())
            // Passing null to bigLargeIcon hides the large icon while the notification is
            // expanded, so the bitmap appears only once, as the big picture.
            notificationBuilder.setLargeIcon(bitmap)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null as Bitmap?))
        } catch (e: IOException) {
            Log.e("addBigImage", "Invalid url")
        }
    }

    private fun addUrlAction(notificationBuilder: NotificationCompat.Builder, url: String) {
        val actionIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The link opens in whichever app handles ACTION_VIEW for it. Android 12 and later require
        // a mutability flag on each PendingIntent, which FLAG_IMMUTABLE supplies.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, actionIntent, PendingIntent.FLAG_IMMUTABLE))
    }
}
