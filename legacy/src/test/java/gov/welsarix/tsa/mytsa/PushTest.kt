/*
 * Sends two push messages with the device's push command to a returning user on the dashboard,
 * then checks the alert each one raises and how it closes.
 */
package gov.welsarix.tsa.mytsa

import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A push message shows as an alert on the open screen; View opens its link. */
class PushTest : AppTest() {
    @Test
    fun aPushMessageShowsAnAlertWhoseViewOpensItsLink() {
        returningUser()
        launchToDashboard()
        // The title and body keys follow the gcm.notification naming of a Firebase notification
        // message, and url is the link that View opens.
        val out = device.exec("push gcm.notification.title=Security update gcm.notification.body=Checkpoint B opens at 5 am. url=https://www.tsa.gov/news")
        assertTrue(out, out.contains("service MyFirebaseMessagingService got com.google.firebase.MESSAGING_EVENT"))
        val screen = device.exec("screen")
        assertTrue(screen, screen.contains("Security update") && screen.contains("Checkpoint B opens at 5 am.") && screen.contains("Cancel"))
        assertTrue(device.exec("tap View").contains("opened outside the app: android.intent.action.VIEW https://www.tsa.gov/news"))
        assertNull(device.find("Security update"))

        // A message without url is closed with Ok.
        device.exec("push gcm.notification.title=Reminder gcm.notification.body=Pack liquids in one bag.")
        device.exec("tap Ok")
        assertNull(device.find("Reminder"))
    }
}
