/*
 * Drives the airport details screen end to end against the stub server and checks the screen
 * against what the app stored in Room. The first test chooses PHX or LAX by today's weekday, so
 * the airport's short data day is a day it can pick from the time picker. It then checks stored
 * wait times, the FAA status, terminals, the histogram, the day and time picker, favouriting, the
 * map intent and the wait-times info page. The second test checks the UTC offset TimeHelper gives
 * for an airport without daylight saving.
 */
package gov.welsarix.mytsa

import android.webkit.WebView
import android.widget.ImageView
import com.github.mikephil.charting.charts.BarChart
import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.dependency_injection.TimeHelper
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AirportDetailsTest : TabsTest() {
    /**
     * Reads the bar heights of the chart's first data set as ints, in entry order.
     */
    private fun bars() = (device.find("airport_detail_barChart") as BarChart).data.getDataSetByIndex(0)
        .run { (0 until entryCount).map { getEntryForIndex(it).y.toInt() } }

    /**
     * The test data gives PHX no wait figures before 4 am on Mondays and LAX none on Thursdays (10 am
     * busy, 2 pm quiet); the airport opened is the one whose short day is neither today nor tomorrow.
     */
    @Test
    fun showsFetchedWaitDelayLanesAndHistogramPicksADayFavouritesAndGivesDirections() {
        // True unless today in Phoenix is Sunday or Monday. On a Sunday tomorrow is Monday, PHX's
        // short day, so LAX is used; LAX's short day, Thursday, is then neither today nor
        // tomorrow.
        val phx = LocalDate.now(ZoneId.of("America/Phoenix")).dayOfWeek !in setOf(DayOfWeek.SUNDAY, DayOfWeek.MONDAY)
        // Destructures a three-string list positionally: airport code, full name, then the weekday
        // with missing hours.
        val (code, name, shortDay) = if (phx) listOf("PHX", "Phoenix Sky Harbor International Airport", "Monday")
            else listOf("LAX", "Los Angeles International Airport", "Thursday")
        // The start coordinates sit by the chosen airport so that it becomes the closest airport,
        // which the next assertion relies on.
        startOnTabs(if (phx) 33.43 else 33.94, if (phx) -112.01 else -118.41)
        device.exec("tab navigation_my_airports")
        assertTrue(waitUntil { texts("airport_short_code", "closest_airport_view") == listOf(code) })
        device.exec("tap airport_short_code")
        assertTrue("FAA status and PreCheck lanes shown", waitUntil {
            texts("airport_details_faa_delay") == listOf("No") && texts("terminal_card_terminal").isNotEmpty() &&
                texts("airport_details_wait_time").singleOrNull()?.matches(Regex("\\d+ - \\d+")) == true
        })
        assertEquals(listOf(name, if (phx) "Phoenix, AZ" else "Los Angeles, CA"), texts("airport_details_airport") + texts("airport_details_location"))
        assertEquals(listOf("Open"), texts("airport_details_tsa_precheck"))
        val lane = if (phx) "Terminal 3" to "North Checkpoint" else "Terminal 1" to "Main Checkpoint"
        assertTrue(texts("terminal_card_terminal").contains(lane.first) && texts("terminal_card_checkpoint").any { lane.second in it })

        // What was fetched is stored: a week of wait times, the FAA status, today's terminals with their checkpoints.
        val id = read { db.airportDao().getAirportByShortCode(code) }.airportId
        val waits = read { db.waitTimesDao().getAirportWaitTimes(id) }
        // 164 rows: six full days of 24 hours plus the short day's 20, because its four missing
        // hours are not stored at all.
        assertEquals(6 * 24 + 20, waits.size)
        assertEquals(false, read { db.faaDelayDao().getAirportFAADelay(id) }.delay)
        // The button reads "<day>, <hour label>", for example "Monday, 10 AM - 11 AM", and is
        // split into those two parts.
        val (today, hourLabel) = texts("airport_details_bottom_sheet_airport_time_button")[0].split(", ")
        val terminals = read { db.airportTerminalDao().getTerminalCheckpoints() }.filter { it.airportTerminal.airportId == id }
        assertTrue(terminals.isNotEmpty() && terminals.all { it.airportTerminal.dayOfWeek == today && it.checkpoints.isNotEmpty() })
        // precheckHours is indexed by the hour's position in TimeHelper.timeOfTheDay, the same
        // list that names the picker's hour labels.
        assertEquals("open", terminals.first { it.airportTerminal.terminalName == lane.first }.checkpoints
            .first { it.checkPointName == lane.second }.precheckHours!![TimeHelper.timeOfTheDay.indexOf(hourLabel)])

        // The ring shows this hour's wait; the histogram today's hours, labelled to 11 pm.
        val hour = TimeHelper.timeOfTheDay.indexOf(hourLabel)
        // Today is never the short day here, so sorting by hour gives 24 rows and the index of the
        // hour label lines up with the row.
        val todays = waits.filter { it.day == today }.sortedBy { it.hour }
        // The ring shows a 15-minute band: a maximum of 12 shows "0 - 15", and 20 shows "15 - 30".
        assertEquals(listOf(if (todays[hour].maxStandardWait!! <= 15) "0 - 15" else "15 - 30"), texts("airport_details_wait_time"))
        assertEquals(todays.map { it.maxStandardWait }, bars())
        val chart = device.find("airport_detail_barChart") as BarChart
        // The x axis formats the value 23 as "11pm", so bars map to hours starting at midnight.
        assertEquals("11pm", chart.xAxis.valueFormatter.getFormattedValue(23f, chart.xAxis))

        // A day whose early hours have no figures: 10 am is read from the 10 am row.
        device.exec("tap airport_details_bottom_sheet_airport_time_button")
        device.exec("type day_picker $shortDay")
        device.exec("type time_picker 10 AM - 11 AM")
        device.exec("tap Confirm")
        assertEquals(listOf("$shortDay, 10 AM - 11 AM"), texts("airport_details_bottom_sheet_airport_time_button"))
        assertEquals(listOf("Standard wait times are typically around 30 - 45 mins. around 10 AM"), texts("airport_details_standard_wait_times_info"))
        // 20 bars, not 24, because the short day's missing hours are left out rather than padded
        // with zeros.
        assertEquals(20, bars().size)

        val star = device.find("ad_app_bar_favorite_btn") as ImageView
        device.exec("tap ad_app_bar_favorite_btn")
        // The drawable is compared by resource id because the star icon only swaps images; the
        // database flag is checked next.
        assertTrue(waitUntil { shadowOf(star.drawable).createdFromResId == R.drawable.ic_star_3x })
        assertTrue(read { db.airportDao().getAirportByShortCode(code) }.isFavorite)
        device.exec("tap ad_app_bar_favorite_btn")
        assertTrue(waitUntil { shadowOf(star.drawable).createdFromResId == R.drawable.ic_star_outline_3x })
        assertFalse(read { db.airportDao().getAirportByShortCode(code) }.isFavorite)

        // The map button hands the airport name to an outside app as a geo query, with spaces
        // turned into '+'.
        assertEquals("android.intent.action.VIEW geo:0,0?q=${name.replace(" ", "+")}",
            device.exec("tap ad_app_bar_map_btn").substringAfter("-> opened outside the app: ").substringBefore("\n"))

        device.exec("tap airport_details_wait_times_info")
        assertEquals(listOf("About Wait Times"), texts("toolbar_title"))
        // The info page is loaded as HTML data through loadDataWithBaseURL, so the text is checked
        // in that loaded data.
        assertTrue(shadowOf(device.find("content_web_view") as WebView).lastLoadDataWithBaseURL.data.contains("Reports from the last hour"))
    }

    /** An airport at UTC-4 without daylight saving (San Juan) keeps that offset in summer. */
    @Test
    fun anAirportAtUtcMinus4WithoutDaylightSavingKeepsItsOffsetInSummer() {
        // Midnight UTC on 1 July, when zones that observe daylight saving are on summer time.
        val july = LocalDate.of(2026, 7, 1).atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli()
        val sanJuan = Airport(0, shortCode = "SJU", utc = "-4", isDST = false)
        // The expected offset is -4 × 3,600,000 = -14,400,000 ms; if summer time were applied, the
        // offset would be -3 h.
        assertEquals(-4 * 3_600_000, TimeHelper().getAirportCurrentTime(sanJuan).timeZone.getOffset(july))
    }
}
