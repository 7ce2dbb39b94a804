/*
 * Covers how the launcher loads airports, items and guides: online from the stub server, offline
 * from the bundled assets, and later offline from the database. The server's airports include PHX
 * where the bundled ones have ORD, which is how each test tells which source was stored.
 * serverData{} edits the served files and their stamps between launches, and prefs holds the
 * last-update times the app compares them with, so tests set both to force a refresh.
 * stored(table, column) gives a column's values from the database.
 */
package gov.welsarix.tsa.mytsa

import gov.welsarix.tsa.mytsa.activities.OnboardingActivity
import gov.welsarix.tsa.mytsa.cache.AirportCache
import gov.welsarix.tsa.mytsa.cache.ItemCache
import gov.welsarix.tsa.mytsa.fragments.SplashLoadingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The launcher's data load, online from the stub server and offline from the database or the bundled assets. */
class LaunchTest : AppTest() {
    @Test
    fun firstLaunchOnlineStoresTheServersAirportsItemsAndGuides() {
        // The launch's output is the failure message if onboarding never opens.
        val out = device.launch()
        assertTrue(out, waitUntil { device.activity() is OnboardingActivity })
        assertTrue(SplashLoadingFragment.getLoadingProgress() >= 87.5)
        // Eight airports, twelve items and six guides are written in the background, so the counts
        // are waited on.
        assertTrue(waitUntil { stored("Airport", "shortcode").size == 8 && stored("Item", "name").size == 12 && stored("Guides", "title").size == 6 })
        assertTrue("PHX" in stored("Airport", "shortcode"))
        assertEquals(8, AirportCache.getInstance().airportList.size)
        assertEquals(12, ItemCache.getInstance().itemList.size)
    }

    @Test
    fun offlineFirstLaunchUsesTheBundledDataAndARelaunchTheDatabase() {
        // With the network off before the first launch no database exists yet, so the bundled
        // assets must be used.
        device.exec("net off")
        onboard()
        // The bundled assets list ORD; the server lists PHX instead.
        assertTrue(waitUntil { "ORD" in stored("Airport", "shortcode") })
        assertTrue(AirportCache.getInstance().get("ORD") != null)
        assertEquals(12, ItemCache.getInstance().itemList.size)

        // Back online once, the server's airports are stored; the next launch without network reads them.
        device.exec("net on")
        launchToDashboard()
        assertTrue(waitUntil { "PHX" in stored("Airport", "shortcode") })
        device.exec("net off")
        // Emptying the in-memory cache makes PHX on the next launch come from the database alone.
        AirportCache.getInstance().clear()
        assertTrue(launchToDashboard().contains("started SplashActivity"))
        assertTrue(AirportCache.getInstance().get("PHX") != null)
        assertTrue(device.activity()!!.intent.getBooleanExtra("offline-mode", false))
        assertTrue(device.find("fading_text_view") == null)
    }

    /** Can I Bring kept its timestamp under the airports' key, which an airport refresh sets to now. */
    @Test
    fun canIBringItemsStillRefreshAfterAnAirportRefresh() {
        returningUser()
        launchToDashboard()
        assertTrue(waitUntil { stored("Item", "name").size == 12 })
        // An airport refresh leaves the device's time under AIRPORTS_LAST_UPDATED.
        prefs.edit().putLong("AIRPORTS_LAST_UPDATED", nowSeconds).commit()
        // The stamp an hour ago is older than the now just stored under the airports' key, so the
        // umbrella item arrives only if items compare with their own last update.
        serverData { it.stamps(1767225600, nowSeconds - 3600); it.addItem("Umbrellas") }
        launchToDashboard()
        assertTrue(waitUntil { "Umbrellas" in stored("Item", "name") })
    }

    /**
     * A newer stamp whose download then fails: the launch falls back to the bundled airports and guides
     * (an empty database kept none), and the next launch downloads again, not only once the server changes.
     */
    @Test
    fun aFailedDownloadFallsBackToTheBundledDataAndIsTriedAgain() {
        // The data files are deleted while their stamps stay, so every download fails and this
        // launch must fall back to the bundled ORD list.
        serverData { listOf("airports.json", "items.json", "guides/Identification.html").forEach { name -> it.resolve(name).delete() } }
        returningUser()
        launchToDashboard()
        assertTrue(waitUntil { "ORD" in stored("Airport", "shortcode") && stored("Item", "name").size == 12 && stored("Guides", "title").size == 6 })

        // The airports file is not edited, yet PHX is expected below: the failed download must be
        // tried again without a new airport stamp.
        serverData { it.addItem("Umbrellas"); it.edit("guides/Identification.html") { s -> s + "<p>Fresh</p>" } }
        launchToDashboard()
        assertTrue(waitUntil { "PHX" in stored("Airport", "shortcode") && "Umbrellas" in stored("Item", "name")
                && stored("Guides", "content").any { "Fresh" in it } })
    }

    /** Each refresh replaced a table by a delete and a create queued apart; the delete could run last. */
    @Test
    fun everyRefreshKeepsAllAirportsItemsAndGuides() {
        returningUser()
        launchToDashboard()
        for (round in 1..5) {
            serverData {
                // Both stamps move a minute further on each round, so every launch sees data newer
                // than the last.
                it.stamps(nowSeconds + 60L * round, nowSeconds + 60L * round)
                it.edit("airports.json") { s -> s.replace("Hagerstown Regional Airport", "Hagerstown Regional Airport $round") }
                it.addItem("Round $round")
                it.edit("guides/Identification.html") { s -> s + "<p>Round $round</p>" }
            }
            // Fifteen days back, past the guides' refresh interval, so their download is due as
            // well.
            prefs.edit().putInt("GUIDES_LAST_UPDATED", (nowSeconds - 15 * 86400).toInt()).commit() // two weeks on
            launchToDashboard()
            val refreshed = waitUntil { "Hagerstown Regional Airport $round" in stored("Airport", "name") && "Round $round" in stored("Item", "name")
                    && stored("Guides", "content").any { "Round $round" in it } }
            assertTrue("round $round: " + listOf(stored("Airport", "name").size, stored("Item", "name").size, stored("Guides", "title").size), refreshed)
            // Half a second after the new rows show, a delete queued behind the inserts would
            // already have emptied a table; twelve items plus this round's one make 13.
            device.waitFor(500)
            assertEquals("round $round", listOf(8, 13, 6), listOf(stored("Airport", "name").size, stored("Item", "name").size, stored("Guides", "title").size))
        }
    }

    /** The manifest's launcher leads to MainActivity, whose five tabs each show their screen. */
    @Test
    fun theLauncherReachesTheMainScreenWhoseTabsShowTheirScreens() {
        returningUser()
        assertTrue(launchToDashboard().contains("started SplashActivity"))
        // Each tab's expected fragment class and title, compared as a pair so a failure names
        // both.
        for ((tab, screen) in listOf("navigation_dashboard" to ("DashboardFragment" to "Home"), "navigation_my_airports" to ("HomeFragment" to "My Airports"),
                "navigation_can_i_bring" to ("CanIBringFragment" to "Can I Bring?"), "navigation_ask_tsa" to ("AskTsaFragment" to "Ask TSA"),
                "navigation_more" to ("MoreFragment" to "More"))) {
            device.exec("tab $tab")
            assertEquals(tab, screen, shown()!!.javaClass.simpleName to title())
        }
    }
}
