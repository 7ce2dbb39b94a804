/*
 * Sends a push carrying a title, body and url, then checks the notification's text, its channel
 * and that channel's high importance. It then fires the notification's content intent and expects
 * a view intent for the url. The second test starts the launcher activity with a message id and
 * url extras, and expects the url to open right after the main activity starts.
 */
package gov.welsarix.mytsa

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import gov.welsarix.mytsa.ui.nav.NavActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A push message becomes a notification opening its url; a launch from a push opens the url. */
class PushTest : AppSteps() {
    @Test
    fun pushShowsANotificationThatOpensItsUrl() {
        returningLaunch()
        val out = device.exec("push title=Checkpoint news body=New lanes open at BWI url=https://www.tsa.gov/news")
        assertTrue(out, out.contains("notification: Checkpoint news: New lanes open at BWI"))
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails unless exactly one notification was posted.
        val notification = shadowOf(nm).allNotifications.single()
        assertEquals("AllNotifications", notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("AllNotifications").importance)
        notification.contentIntent.send()
        // The wait lets the sent intent be handled before the output is read.
        assertTrue(device.exec("wait 100").contains("-> opened outside the app: android.intent.action.VIEW https://www.tsa.gov/news"))
    }

    @Test
    fun launchFromAPushOpensItsUrlInTheBrowser() {
        prefs.edit().putBoolean("tutorial_completed", true).putBoolean("setup_completed", true).commit()
        app.startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("google.message_id", "0:1").putExtra("url", "https://www.tsa.gov/news"))
        val out = printedUntil { device.activity() is NavActivity }
        assertTrue(out, out.contains("started NavActivity\n-> opened outside the app: android.intent.action.VIEW https://www.tsa.gov/news"))
    }
}
