/*
 * Reports and confirms wait times through the airport details screen and the wait-time cards. Each
 * one is checked in the app's CheckpointWaitTimePosting table, in what the server's wait-time
 * service now returns, and on screen. The stored time_bucket runs one below the served
 * WaitTimeIndex: 31-45 min is stored as 3 and served as 4, and 11-20 min as 1 and 2.
 */
package gov.welsarix.tsa.mytsa

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

class WaitTimeReportTest : AppTest() {

    /** The app's stored postings: "CODE bucket OPTION". */
    private fun postings(): List<String> = RuntimeEnvironment.getApplication().contentResolver.query(
        Uri.parse("content://gov.welsarix.tsa.mytsa.provider/CheckpointWaitTimePosting"),
        arrayOf("shortcode", "time_bucket", "option"), null, null, null)!!.use { c ->
        generateSequence { if (c.moveToNext()) "${c.getString(0)} ${c.getInt(1)} ${c.getString(2)}" else null }.toList()
    }

    /** What the wait-time service now reports for [code]: "travelers bucket". */
    private fun served(code: String) = java.net.URL(server.url() + "/mytsawebservice/GetAllConfirmedWaitTimes.ashx?ap=$code&v=2").readText()
        .let { Regex("\"travelerCount\":(\\d+),\"WaitTimeIndex\":(\\d+)").find(it)!!.destructured.let { (n, b) -> "$n $b" } }

    /**
     * Taps the airport name to open its details, expands the wait-times header, picks the wait by
     * its shown label and presses the dialog's positive button; callers press button1 once more to
     * send.
     */
    private fun reportFromDetails(wait: String) {
        device.exec("tap home_airport_name")
        assertTrue("details", waitUntil { device.find("checkpoint_wait_times_header") != null })
        device.exec("tap checkpoint_wait_times_header")
        device.exec("tap checkpoint_wait_times_report_new_button")
        device.exec("tap $wait")
        device.exec("tap button1")
    }

    @Test
    fun aWaitReportedAtTheAirportIsSentStoredAndShown() {
        startReturning("39.1754 -76.6683")
        reportFromDetails("31-45 min")
        device.exec("tap button1")
        assertTrue("posting stored", waitUntil { postings() == listOf("BWI 3 REPORT NEW") })
        assertEquals("1 4", served("BWI"))
        assertTrue(waitUntil { text("checkpoint_wait_times_minimized_view_posted_wait_time") == "You reported a wait of 31 to 45 minutes." })
        device.exec("back")
        assertTrue(waitUntil { text("reported_new_wait_time_text_view") == "You reported a wait of 31 to 45 minutes." })
    }

    @Test
    fun confirmOnAWaitTimeCardSendsTheShownWait() {
        // Reports sent before launch give the cards these waits: index 3 shows as 21-30 min and
        // index 2 as 11-20 min.
        otherTravelerReports("IAD", 3)
        otherTravelerReports("DCA", 2)
        startReturning("38.9531 -77.4565")
        assertTrue(waitUntil { text("home_wait_time_bucket") == "21-30 min." })
        device.exec("tap home_confirm_button")
        assertTrue("dashboard card confirmed", waitUntil { text("reported_new_wait_time_text_view") == "You confirmed a wait of 21 to 30 minutes." })
        // IAD now counts two travellers, the earlier report and this confirm, with the index still
        // at 3.
        assertEquals("2 3", served("IAD"))

        // Moving the phone makes the My Airports card show DCA.
        device.exec("location 38.8512 -77.0402")
        device.exec("tab navigation_my_airports")
        assertTrue(waitUntil { text("home_airport_airport_shortcode") == "DCA" && text("home_wait_time_bucket") == "11-20 min." })
        device.exec("tap home_confirm_button")
        assertTrue("my airports card confirmed", waitUntil { "DCA 1 CONFIRM" in postings() })
        assertEquals("2 2", served("DCA"))
    }

    @Test
    fun aFailedReportFromDetailsIsRetriedForTheSameAirport() {
        startReturning("33.6407 -84.4277")
        reportFromDetails("11-20 min")
        // The port is kept so the restarted server answers at the address the app already uses.
        val port = server.url().substringAfterLast(':').toInt()
        server.stop()
        device.exec("tap button1")
        assertTrue("error offered", waitUntil { device.find("Retry") != null })
        server = StubServer.start(port, *DATA)
        device.exec("tap Retry")
        assertTrue("retried for ATL", waitUntil { postings() == listOf("ATL 1 CONFIRM") })
        assertEquals("1 2", served("ATL"))
    }
}
