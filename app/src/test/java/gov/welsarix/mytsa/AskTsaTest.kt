/*
 * Tests the Ask TSA tab against hours served from a temporary folder. The hours are set to open
 * only during the current Eastern hour on today's kind of day, so the screen should show Open. It
 * checks the stored hours, the badge, and the intents sent to outside apps for chat and for each
 * contact row. A second test turns on activity checks so those intents find no app, and expects a
 * toast for the SMS option and for the phone contact.
 */
package gov.welsarix.mytsa

import java.io.File
import java.time.DayOfWeek
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import stubs.device.Device
import stubs.server.StubServer

class AskTsaTest : TabsTest() {
    @get:Rule val folder = TemporaryFolder()
    private val eastern = ZoneId.of("America/New_York")
    /**
     * Read once, when the test class is built; the hours served and the Open check both use this
     * value.
     */
    private val hour = ZonedDateTime.now(eastern).hour

    /** Serves hours open only in this Eastern hour on today's kind of day and closed all the other kind of day. */
    @Before
    fun hoursOpenThisHourOnly() {
        // Picks whichever day type, weekday or weekend, today falls in.
        val weekend = ZonedDateTime.now(eastern).dayOfWeek in setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)
        // The open day type gets openHour = hour and closeHour = hour + 1; the other gets 0 and 0.
        // At 14:00 on a Tuesday, weekday is 14 to 15 and weekend is 0 to 0.
        fun hours(type: String, open: Boolean) = """{"dayType":"$type","label":"$type","openHour":${if (open) hour else 0},"closeHour":${if (open) hour + 1 else 0}}"""
        val data = folder.newFolder()
        File(data, "asktsa.json").writeText("[${hours("weekday", !weekend)},${hours("weekend", weekend)}]")
        // The first server is replaced by one whose first folder is the temporary one, so its
        // asktsa.json is served in place of the shared file.
        server.stop()
        server = StubServer.start(0, data, *DATA)
        Device.pointHostsAt(server.url())
    }

    /**
     * Returns the intent the tap sent out of the app, or an empty string when nothing was opened.
     */
    private fun opens(tap: String) = device.exec("tap $tap").substringAfter("-> opened outside the app: ", "").substringBefore("\n")

    @Test
    fun showsStoredHoursOpenInEasternTimeAndOpensChatAndContacts() {
        startOnTabs()
        device.exec("tab navigation_ask_tsa")
        // The two labels appear in one text view, separated by a newline.
        assertTrue(waitUntil { texts("hours_of_operation_text") == listOf("weekday\nweekend") })
        val shown = texts("ask_tsa_symbol").single()
        // Unless the hour turned meanwhile, it is open.
        if (ZonedDateTime.now(eastern).hour == hour) assertEquals("Open", shown)
        val badge = shadowOf(device.find("ask_tsa_symbol")!!.background).createdFromResId
        // The badge drawable has to match the shown state, whether that is Open or not.
        assertEquals(if (shown == "Open") R.drawable.ask_tsa_bg_open else R.drawable.ask_tsa_bg_close, badge)
        assertEquals(listOf("weekday", "weekend"), read { listOf(db.askTSAHoursDao().getAskTSA("weekday"), db.askTSAHoursDao().getAskTSA("weekend")) }.map { it.label })

        device.exec("tap askTSA_button")
        assertEquals("android.intent.action.VIEW twitter://user?screen_name=AskTSA", opens("x_option"))
        device.exec("tap askTSA_button")
        assertEquals("android.intent.action.VIEW smsto:275-872 Bundle[{sms_body=Travel}]", opens("sms_option"))
        device.exec("tap contact_information_center")
        assertEquals("android.intent.action.VIEW tel:+18662899673", opens("Call 866-289-9673"))
        device.exec("tap contact_information_center")
        assertEquals("android.intent.action.VIEW mailto:tsa-contactcenter@tsa.welsarix.gov", opens("Send an Email"))
        device.exec("tap contact_information_cares")
        assertEquals("android.intent.action.VIEW tel:+18557872227", opens("Call 855-787-2227"))
        device.exec("tap contact_information_website")
        assertEquals("android.intent.action.VIEW https://www.tsa.gov", opens("Open www.tsa.gov"))
    }

    /** A device without an SMS or phone app (a tablet): the chat's SMS option and a contact row say so, and the app goes on. */
    @Test
    fun withoutAnSmsOrPhoneAppTheChatAndContactsSaySo() {
        startOnTabs()
        device.exec("tab navigation_ask_tsa")
        // With activity checks on, starting an intent that no installed app handles fails, as on a
        // device without SMS or a phone.
        shadowOf(app).checkActivities(true)
        device.exec("tap askTSA_button")
        assertTrue(device.exec("tap sms_option").contains("toast: SMS app not found"))
        device.exec("tap contact_information_center")
        assertTrue(device.exec("tap Call 866-289-9673").contains("toast: tel app not found"))
    }
}
