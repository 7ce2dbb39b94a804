/*
 * Base for tests that need both the main tabs and the database. startOnTabs marks the tutorial
 * done in the app's preferences file, grants location, sets the position and launches. It returns
 * only once the main activity shows and the sync has stored HGR, so airport queries see data.
 * texts collects visible text views by resource entry name, sorted by screen position.
 */
package gov.welsarix.mytsa

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import gov.welsarix.mytsa.database.MyTsaDatabase
import gov.welsarix.mytsa.dependency_injection.modules.DataBaseModule
import gov.welsarix.mytsa.ui.nav.NavActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Tests that start on the app's tabs as a returning user would: tutorial done, location allowed,
 * the phone at a place; [db] is the app's own database file, read through its DAOs.
 */
abstract class TabsTest : AppTest() {
    val app = RuntimeEnvironment.getApplication()
    val db: MyTsaDatabase by lazy { DataBaseModule(app).provideMyTsaDatabase() }

    /** Launches and waits until the tabs show with the airports stored; the phone is near BWI unless told. */
    fun startOnTabs(lat: Double = 39.18, lon: Double = -76.67) {
        app.getSharedPreferences(app.getString(R.string.shared_preferences_key), 0).edit()
            .putBoolean("tutorial_completed", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        device.exec("location $lat $lon")
        device.launch()
        assertTrue(waitUntil { device.activity() is NavActivity && read { db.airportDao().getAirportByShortCode("HGR") } != null })
    }

    /** Texts of the shown views with id name [id] (under the view [under], if given), top to bottom. */
    fun texts(id: String, under: String? = null): List<String> {
        val found = mutableListOf<Pair<Int, String>>()
        fun walk(v: View) {
            // A view that is not shown ends the walk for its whole subtree, so texts on hidden
            // tabs or views never count.
            if (!v.isShown) return
            // Ids that resources cannot name make the lookup throw, and runCatching turns that
            // into no match.
            if (v is TextView && v.id != View.NO_ID && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == id) {
                // The view's y position on screen is kept for sorting the results top to bottom.
                found += IntArray(2).also { v.getLocationOnScreen(it) }[1] to v.text.toString()
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(under?.let { device.find(it) } ?: device.activity()!!.window.decorView)
        return found.sortedBy { it.first }.map { it.second }
    }

    /** Runs a DAO read off the main thread, as Room wants. */
    fun <T> read(query: suspend () -> T): T = runBlocking(Dispatchers.IO) { query() }
}
