package gov.welsarix.tsa.mytsa

import android.widget.ListView
import com.github.mikephil.charting.charts.BarChart
import gov.welsarix.tsa.mytsa.cache.AirportPrecheckCache
import gov.welsarix.tsa.mytsa.cache.AirportWaitTimeCache
import gov.welsarix.tsa.mytsa.helpers.SettingHelper
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SUNDAY
import java.time.DayOfWeek.THURSDAY
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters.nextOrSame
import java.time.temporal.TemporalAdjusters.previousOrSame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.StubServer

class AirportDetailsTest : AppTest() {

    /**
     * Taps the dashboard's closest-airport card once [ready] shows on it: the details read the caches
     * once, when they open, and the card's lines fill as their own requests come back. Then the airport's
     * day's waits and lanes are dropped, as they are whenever its day is not the phone's (the dashboard
     * fetched them under the phone's day), so a picked day is loaded with none in hand at any hour.
     */
    private fun openClosestAirport(at: String, ready: () -> Boolean = { true }) {
        startReturning(at)
        assertTrue("closest airport", waitUntil { device.find("home_airport_name") != null && ready() })
        device.exec("tap home_airport_name")
        assertTrue("details", waitUntil { device.find("airport_name") != null })
        AirportWaitTimeCache.getInstance().clear()
        AirportPrecheckCache.getInstance().clear()
    }

    /** Chooses a day in the PreCheck picker; waits until the details are back (their lanes loaded). */
    private fun pickDay(day: String) {
        device.exec("tap plan_for_your_trip_day")
        device.exec("tap $day")
        device.exec("tap button1")
        assertTrue("picked $day", waitUntil { text("plan_for_your_trip_day") == day && device.find("airport_name") != null })
    }

    /**
     * Chooses an hour in the picker (scrolling its list to it) with the day's waits not in hand, as after a
     * failed download; waits until the histogram shows that day and hour.
     */
    private fun pickHour(day: String, hour: String) {
        AirportWaitTimeCache.getInstance().clear()
        device.exec("tap plan_for_your_trip_time")
        (device.find("timeListView") as ListView).let { it.setSelection((0 until it.count).first { i -> it.getItemAtPosition(i).toString().endsWith("=$hour}") }) }
        device.waitFor(100)
        val shown = device.exec("tap $hour") + device.exec("tap button1")
        assertTrue("histogram for $day $hour: $shown", waitUntil {
            device.find("plan_for_your_trip_histogram")?.contentDescription?.contains("For $day from ${hour.replace("-", "to")}") == true })
    }

    @Test
    fun detailsShowFavouriteFaaDelayCrowdWaitLanesAndHistogram() {
        otherTravelerReports("JFK", 2)
        openClosestAirport("40.6413 -73.7781") { text("home_airport_status") == "FAA reports delays" && text("home_wait_time_bucket") == "11-20 min." }
        assertEquals("John F. Kennedy International Airport", text("airport_name"))

        assertEquals("Not a favorite. Tap to add.", device.find("star_image_view")!!.contentDescription)
        assertTrue(device.exec("tap star_image_view").contains("toast: ADDED TO FAVORITES"))
        assertEquals("Favorite airport. Tap to remove.", device.find("star_image_view")!!.contentDescription)
        assertEquals("JFK", MyTsaApp.getSharedPreferencesHelper().get(SettingHelper.FAVORITE_AIRPORT, ""))

        assertEquals("FAA reports delays", text("faa_delay_status"))
        assertEquals("11-20 min", text("checkpoint_wait_times_minimized_value"))
        assertEquals("Reported by 1 traveler", text("checkpoint_wait_times_minimized_reports"))

        pickDay("Sunday")
        pickHour("Sunday", "4 AM - 5 AM")
        // On Sundays at 4 only Terminal 4's lane is open (checkpoints.json).
        assertEquals(listOf("Terminal 4"), lanes("terminal_name"))
        val bars = (device.find("plan_for_your_trip_histogram") as BarChart).data.getDataSetByIndex(0)
        assertEquals(listOf(2, 0, 0, 0, 6, 14, 20, 22, 21, 18, 16, 15, 15, 15, 16, 18, 20, 18, 15, 12, 9, 6, 3, 2),
            (0 until bars.entryCount).map { bars.getEntryForIndex(it).y.toInt() })
        assertEquals(if (nearHoliday(LocalDate.now().with(previousOrSame(SUNDAY)))) "Holiday travel can be busier than shown."
            else "Usually not busy around 4 AM.", text("plan_for_your_trip_histogram_legend"))
    }

    private fun lanes(id: String) = device.find("plan_for_your_trip_precheck_info").let { info ->
        (0 until (info as android.view.ViewGroup).childCount).map { (info.getChildAt(it).findViewById<android.widget.TextView>(
            info.resources.getIdentifier(id, "id", info.context.packageName))).text.toString() }
    }

    /** Within two days of New Year's Day, Memorial Day, July 4, Labor Day, Thanksgiving or Christmas. */
    private fun nearHoliday(d: LocalDate): Boolean {
        val y = d.year
        return listOf(LocalDate.of(if (d.monthValue == 12) y + 1 else y, 1, 1), LocalDate.of(y, 5, 31).with(previousOrSame(MONDAY)),
            LocalDate.of(y, 7, 4), LocalDate.of(y, 9, 1).with(nextOrSame(MONDAY)),
            LocalDate.of(y, 11, 1).with(nextOrSame(THURSDAY)).plusWeeks(3), LocalDate.of(y, 12, 25))
            .any { Math.abs(ChronoUnit.DAYS.between(d, it)) <= 2 }
    }

    @Test
    fun aModalOpenWhileTheScreenTurnsClosesAndThePickersOpenAgain() {
        openClosestAirport("39.1754 -76.6683")
        fun turned(vararg steps: String) {
            steps.forEach { device.exec(it) }
            assertTrue(steps.last(), waitUntil { device.find("button1") != null })
            device.activity()!!.recreate()
            device.exec("wait 100")
            assertNull(steps.last(), device.find("button1"))
        }
        turned("tap checkpoint_wait_times_header", "tap checkpoint_wait_times_report_new_button")
        turned("tap plan_for_your_trip_day")
        pickDay("Sunday")
        val port = server.url().substringAfterLast(':').toInt()
        server.stop()
        turned("tap checkpoint_wait_times_header", "tap checkpoint_wait_times_report_new_button", "tap button1", "tap button1")
        server = StubServer.start(port, *DATA)
        device.exec("back") // the report's loading screen, under its error
        turned("net off", "tap plan_for_your_trip_day")
        device.exec("net on")
    }

    @Test
    fun anHourWithoutWaitDataReadsAsLessThan15Minutes() {
        openClosestAirport("33.9416 -118.4085")
        pickDay("Wednesday")
        pickHour("Wednesday", "3 AM - 4 AM")
        assertEquals("Usually less than 15 min. around 3 AM.", text("plan_for_your_trip_histogram_legend"))
    }
}
