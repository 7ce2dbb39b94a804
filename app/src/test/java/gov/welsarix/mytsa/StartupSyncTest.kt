/*
 * Checks the first-launch sync against the stub data files. The airport and item row counts must
 * match the records in each file, and the AskTSA hours, section texts, update times and launch
 * count must be stored. The offline test checks the network prompt and retry, then records every
 * progress text once the network is back. The last test seeds update times of now.
 */
package gov.welsarix.mytsa

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start-up sync stores airports, Can I Bring items, AskTSA hours and section texts. */
class StartupSyncTest : AppSteps() {
    /**
     * Counts a file's records by splitting its text on the quoted key: three occurrences of
     * "ShortCode" give four parts, so the count is 3.
     */
    private fun served(file: String, key: String) = File("../stubs/data/$file").readText().split("\"$key\"").size - 1

    @Test
    fun firstLaunchStoresWhatTheServerHolds() {
        device.launch()
        assertTrue(waitUntil { device.find("get_started_button") != null })
        assertTrue(waitUntil {
            rows("select count(*) from airports")[0][0] == "${served("airports.json", "ShortCode")}" &&
                rows("select count(*) from can_i_bring_items")[0][0] == "${served("items.json", "Item name")}"
        })
        assertTrue(waitUntil { rows("select day, openHour, closeHour from ask_tsa_hours order by day") == listOf(listOf("weekday", "8", "19"), listOf("weekend", "9", "17")) })
        assertTrue(prefs.getString("precheck text", "")!!.startsWith("With TSA PreCheck you keep your shoes"))
        assertTrue(prefs.getString("can i bring text", "")!!.startsWith("Look up an item"))
        assertTrue(prefs.getString("waittimes text", "")!!.contains("<h2>About wait times</h2>"))
        assertTrue(prefs.getLong("airport_last_update", 0) > 0 && prefs.getLong("can_i_bring_last_update", 0) > 0)
        assertEquals(1, prefs.getInt("launch_count", 0))
    }

    @Test
    fun offlineFirstLaunchAsksForTheNetworkUntilItIsBackThenShowsProgress() {
        device.exec("net off")
        device.launch()
        assertEquals("An Internet connection is required to download initial app data.", text("message"))
        device.exec("tap Try again")
        assertNotNull("still offline: asked again", device.find("Network Error"))
        // getOrNull counts a result with no row as 0 airports stored.
        assertEquals(0, rows("select count(*) from airports").getOrNull(0)?.get(0)?.toInt() ?: 0)

        val shown = mutableListOf<String>()
        (device.find("splash_loading_percent") as TextView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { shown += s.toString() }
        })
        device.exec("net on")
        device.exec("tap Try again")
        assertTrue(waitUntil { device.find("get_started_button") != null })
        assertTrue("progress between 0% and 100%: $shown", shown.any { it != "0%" && it != "100%" })
        assertEquals("100%", shown.last())
    }

    @Test
    fun listsNotNewerThanTheStoredOnesAreNotDownloadedAgain() {
        val now = System.currentTimeMillis()
        prefs.edit().putLong("airport_last_update", now).putLong("can_i_bring_last_update", now).commit()
        returningLaunch()
        // Stored update times of now mean the server's lists are no newer, so both tables stay
        // empty while the two AskTSA rows still arrive.
        assertEquals("0", rows("select count(*) from airports")[0][0])
        assertEquals("0", rows("select count(*) from can_i_bring_items")[0][0])
        assertTrue(waitUntil { rows("select day from ask_tsa_hours").size == 2 })
    }
}
