/*
 * Builds the airport, Can I Bring and AskTSA repositories directly and checks rules no screen
 * reveals. The first test covers adding with and without overwrite, the favourite, order and
 * last-viewed fields, the lists and deletion. The second covers when airport details are fetched
 * again relative to the last login, and the third covers items and hours. Suspending calls go
 * through read, and LiveData results through now.
 */
package gov.welsarix.mytsa

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.database.entities.AirportTerminal
import gov.welsarix.mytsa.database.entities.AirportWaitTimes
import gov.welsarix.mytsa.database.entities.AskTSAHour
import gov.welsarix.mytsa.database.entities.CanIBringItem
import gov.welsarix.mytsa.database.entities.TerminalCheckPoint
import gov.welsarix.mytsa.dependency_injection.Preferences
import gov.welsarix.mytsa.dependency_injection.modules.NetworkModule
import gov.welsarix.mytsa.dependency_injection.modules.SharedPreferencesModule
import gov.welsarix.mytsa.repository.AirportRepository
import gov.welsarix.mytsa.repository.AskTSARepository
import gov.welsarix.mytsa.repository.CanIBringRepository
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The repositories as the app's modules build them, on the app's database and the stub server, for what no screen shows. */
class RepositoriesTest : TabsTest() {
    private val net = NetworkModule()
    /**
     * The lazy values are built on first use, and the TSA and FAA APIs share one HTTP client.
     */
    private val client by lazy { net.provideHttpClient() }
    private val tsaGov by lazy { net.provideTSAGovApi(client, net.provideGsonBuilder()) }
    private val prefs by lazy { Preferences(SharedPreferencesModule().provideSharedPreferences(app)) }
    private val airports by lazy {
        AirportRepository(tsaGov, db.airportDao(), db.waitTimesDao(), db.faaDelayDao(), db.airportTerminalDao(),
            db.terminalCheckPointDao(), net.provideFAAApi(client, net.provideGsonBuilder()), prefs)
    }

    /**
     * Observes until the first non-null value arrives, then detaches the observer. If no value
     * comes, waitUntil gives up and the !! throws, failing the test.
     */
    private fun <T> LiveData<T>.now(): T {
        var seen: T? = null
        val observer = Observer<T> { seen = it }
        observeForever(observer)
        waitUntil { seen != null }
        removeObserver(observer)
        return seen!!
    }

    private fun airport(code: String) = read { airports.getAirport(code) }

    @Test
    fun airportsAreAddedOnceOverwrittenKeepingTheUsersFieldsFavouredListedAndDeleted() {
        val jfk = Airport(0, name = "John F. Kennedy International Airport", shortCode = "JFK")
        // A new short code is stored and the same object returned; a second JFK without overwrite
        // returns null.
        assertSame(jfk, read { airports.addAirport(jfk) })
        assertNull(read { airports.addAirport(Airport(0, name = "Kennedy", shortCode = "JFK")) })
        read { airports.addAirport(Airport(0, name = "Hagerstown Regional Airport", shortCode = "HGR")) }
        read { airports.toggleFavoriteAirport("JFK") }
        read { airports.updateRecentItem("JFK") }
        val id = airport("JFK")!!.airportId
        assertTrue(airport("JFK")!!.run { isFavorite && order == 1 && lastViewed != null })

        read { airports.addAirport(Airport(0, name = "Kennedy", shortCode = "JFK"), overwrite = true) }
        // Overwrite replaces the name but keeps the row id and the favourite and order values the
        // user set.
        assertEquals(listOf<Any>("Kennedy", id, true, 1), airport("JFK")!!.run { listOf(name!!, airportId, isFavorite, order) })
        assertEquals(listOf("JFK"), airports.allFavoriteAirports().now().map { it.shortCode })
        // The recent list holds HGR and not JFK, although only JFK was viewed.
        assertEquals(listOf("HGR"), airports.recentAirports().now().map { it.shortCode })

        read { airports.toggleFavoriteAirport("JFK") }
        assertFalse(airport("JFK")!!.isFavorite)
        // Unfavouriting leaves the order counter in preferences at 2, one past the 1 that JFK
        // took.
        assertEquals(2, prefs.airportOrder)
        read { airports.deleteAirport(airport("JFK")!!) }
        assertNull(airport("JFK"))
        assertEquals(listOf("HGR"), airports.allAirports().now().map { it.shortCode })
    }

    @Test
    fun detailsAreFetchedOnlyWhenNoneOrOlderThanTheLastLoginAndOldCheckpointsGo() {
        read { airports.addAirport(Airport(0, name = "Baltimore/Washington", shortCode = "BWI")) }
        val id = airport("BWI")!!.airportId
        read {
            db.airportTerminalDao().insert(AirportTerminal(terminalName = "Old Terminal", airportId = id, dayOfWeek = "Sunday"))
            val old = db.airportTerminalDao().getTerminalsByAirportAndDayOfWeek(id, "Sunday").single().airportTerminalId
            // The seeded checkpoint is dated three days back, written as year-month-day, so it is
            // older than the login set next.
            db.terminalCheckPointDao().insert(TerminalCheckPoint(checkPointName = "Old", precheckHours = hashMapOf(0 to "closed"), parentTerminalId = old,
                lastUpdated = "%tF".format(Date(System.currentTimeMillis() - 3 * 86_400_000L))))
        }
        // A login a minute ago is newer than anything stored, so all three fetches go to the
        // server.
        prefs.lastLogin = System.currentTimeMillis() - 60_000
        read {
            airports.fetchAirportPrecheckDetailsIfNewLogin("BWI", "Monday")
            airports.fetchAirportWaitTimeDataIfNewLogin("BWI")
            airports.fetchAirportFAADelayIfNewLogin("BWI")
        }
        val lanes = { read { db.airportTerminalDao().getTerminalCheckpoints() }.associate { it.airportTerminal.terminalName to it.checkpoints.map { c -> c.checkPointName } } }
        assertTrue(waitUntil { lanes()["Main Terminal"]?.size == 3 })
        assertEquals(listOf("Checkpoint A", "Checkpoint B", "Checkpoint D/E"), lanes()["Main Terminal"]!!.sortedBy { it })
        // The seeded terminal stays but its old checkpoint is gone, leaving an empty list rather
        // than a missing key.
        assertEquals(emptyList<String>(), lanes()["Old Terminal"])
        // Wait times are one row per hour of each day of the week: 7 × 24 = 168 rows.
        assertTrue(waitUntil { read { db.waitTimesDao().getAirportWaitTimes(id) }.size == 7 * 24 && read { db.faaDelayDao().getAirportFAADelay(id) } != null })

        // Stored after the last login: kept as they are.
        val mine = AirportWaitTimes(day = "Monday", hour = 0, maxStandardWait = 99, lastUpdate = Date(), airportId = id)
        val mondayAtMidnight = { read { db.waitTimesDao().getAirportWaitTimes(id) }.first { it.day == "Monday" && it.hour == 0 }.maxStandardWait }
        read { db.waitTimesDao().insert(mine); airports.fetchAirportWaitTimeDataIfNewLogin("BWI") }
        // waitUntil(1000) returning false means the row stayed at 99 for the whole second, so no
        // fetch overwrote it.
        assertFalse(waitUntil(1000) { mondayAtMidnight() != 99 })
        // A login since: fetched again.
        prefs.lastLogin = System.currentTimeMillis() + 1000
        read { airports.fetchAirportWaitTimeDataIfNewLogin("BWI") }
        assertTrue(waitUntil { mondayAtMidnight() == 1 })
    }

    @Test
    fun itemsAndHoursAreAddedOnceUpdatedInPlaceFoundAndDeleted() {
        val items = CanIBringItemRepository()
        val umbrella = CanIBringItem(0, carryOnBag = "Yes", name = "Umbrella")
        assertSame(umbrella, read { items.addCanIBringItem(umbrella) })
        read { items.addCanIBringItem(CanIBringItem(0, name = "Tent poles")) }
        // A second Umbrella with a different carry-on answer is still refused; all three items
        // have id 0, so the clash can only come from the repeated name.
        assertNull(read { items.addCanIBringItem(CanIBringItem(0, carryOnBag = "No", name = "Umbrella")) })
        val id = read { db.canIBringItemDao().getItemByName("Umbrella") }.canIBringItemId
        read { items.updateRecentItem(id) }
        read { items.addCanIBringItem(CanIBringItem(0, carryOnBag = "No", name = "Umbrella"), overwrite = true) }
        val stored = read { items.getItemById(id) }!!
        // Overwrite takes the new carry-on answer while keeping the id and the lastViewed set just
        // before.
        assertTrue(stored.carryOnBag == "No" && stored.lastViewed != null)
        assertEquals(listOf("Umbrella"), read { items.searchForItem("%mbre%") }.now().map { it.name })
        // Recent items put the viewed Umbrella before the never-viewed Tent poles.
        assertEquals(listOf("Umbrella", "Tent poles"), items.recentItems().now().map { it.name })
        read { items.deleteCanIBringItem(stored) }
        assertNull(read { items.getItemById(id) })

        val hours = AskTSARepository(tsaGov, db.askTSAHoursDao())
        read { hours.addAskTSAHour(AskTSAHour("weekday", "8-19", 8, 19)); hours.addAskTSAHour(AskTSAHour("weekend", "9-17", 9, 17)) }
        assertNull(read { hours.addAskTSAHour(AskTSAHour("weekday", "6-20", 6, 20)) })
        read { hours.addAskTSAHour(AskTSAHour("weekday", "6-20", 6, 20), overwrite = true) }
        // Hours are keyed by day: a second weekday row is refused unless overwrite is set, and
        // overwrite replaces 8-19 with 6-20.
        assertEquals(listOf("6-20", "9-17"), hours.allEntries().now().map { it.label })
        // A row holding only the day is enough to delete the weekend hours.
        read { hours.deleteAskTSAHour(AskTSAHour("weekend")) }
        assertEquals(listOf("6-20"), hours.allEntries().now().map { it.label })
        read { hours.deleteAllAskTSAHours() }
        assertEquals(emptyList<String>(), hours.allEntries().now().map { it.label })
    }

    private fun CanIBringItemRepository() = CanIBringRepository(tsaGov, db.canIBringItemDao())
}
