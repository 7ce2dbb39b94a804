/*
 * Holds the helper steps the app's tests share on top of AppTest. It gives access to the app's
 * shared preferences and a read-only view of its Room database file. It reads shown text from the
 * device's views and seeds data saved by the app's older version. It offers two launch paths, a
 * returning launch that skips setup and a first launch that walks onboarding, and helpers to wait
 * for a condition and read logged analytics events.
 */
package gov.welsarix.mytsa

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import gov.welsarix.mytsa.ui.nav.NavActivity
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Steps the Kotlin app's job tests share: the app's stores, the two ways in, and what it shows and logs. */
abstract class AppSteps : AppTest() {
    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The preferences file name comes from a string resource, so tests and app use the same file.
     */
    val prefs: SharedPreferences get() = app.getSharedPreferences(app.getString(R.string.shared_preferences_key), Context.MODE_PRIVATE)

    /** Rows of a query on the app's Room database, each row as its columns' text. */
    fun rows(sql: String): List<List<String?>> {
        val file = app.getDatabasePath("mytsa_database")
        // Before the app first creates its database there are no rows, so any query returns an
        // empty list.
        if (!file.exists()) return emptyList()
        // Opens a separate read-only connection to the file, so it never writes alongside the
        // app's Room connection. Every column is read as a string, and null columns stay null.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, null).use { c ->
                return List(c.count) { c.moveToPosition(it); List(c.columnCount) { i -> c.getString(i) } }
            }
        }
    }

    /** The text of a shown view, found by id name or text; null when none shows. */
    fun text(key: String): String? = (device.find(key) as? TextView)?.text?.toString()

    /** The texts shown inside a view (found by id name or text), in screen order. */
    fun texts(key: String): List<String> = device.find(key)?.let { texts(it) } ?: emptyList()

    /**
     * A view that is not shown contributes nothing, and neither does anything inside it. Children
     * are visited depth first in child order, which is the order the tests treat as screen order.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Where a shown view's top is on screen. */
    fun top(key: String): Int = IntArray(2).also { device.find(key)!!.getLocationOnScreen(it) }[1]

    /** Favourites and a Known Traveler Number saved by the app's 3.0 version, which the sync carries over. */
    fun oldVersionData(favorites: String, ktn: String) {
        // commit writes synchronously, so the old data is in place before the app launches and
        // syncs.
        app.getSharedPreferences(app.getString(R.string.shared_preferences_key_3_0_version), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.shared_preferences_fav_airports_key_3_0_version), favorites)
            .putString(app.getString(R.string.shared_preferences_ktn_key_3_0_version), ktn).commit()
    }

    /** Launches on a phone where setup was done before (tutorial and terms behind), and waits for the dashboard. */
    fun returningLaunch(locationAllowed: Boolean = false) {
        // Writing both flags before launch makes the app skip the tutorial and terms; commit keeps
        // the write ahead of device.launch.
        prefs.edit().putBoolean("tutorial_completed", true).putBoolean("setup_completed", true).commit()
        if (locationAllowed) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        device.launch()
        assertTrue(waitUntil { device.activity() is NavActivity && device.find("precheck_button") != null })
    }

    /**
     * The first launch: waits for the sync and the carry-over of the old version's data (the dashboard
     * reads it once, when it opens), walks the tutorial, both permission pages and the terms.
     */
    fun firstLaunchThroughOnboarding() {
        device.launch()
        // Waits for both the tutorial button and the data_migrated flag, so the dashboard reads
        // the carried-over data when it opens.
        assertTrue(waitUntil { device.find("get_started_button") != null && prefs.getBoolean("data_migrated", false) })
        // In order: Get Started on the tutorial, Next on the notification page, Next on the
        // location page, then Agree on the terms.
        for (step in listOf("tap get_started_button", "tap next_button", "tap next_button", "tap agree_button")) device.exec(step)
        assertTrue(waitUntil { device.activity() is NavActivity && device.find("precheck_button") != null })
    }

    /** Lets time pass until [done] holds (at most 10 s), returning what the device printed meanwhile. */
    fun printedUntil(done: () -> Boolean): String {
        val out = StringBuilder()
        // At most 100 steps of 100 ms, which is the 10 s limit; the condition is checked before
        // each step.
        for (i in 0 until 100) {
            if (done()) break
            out.append(device.exec("wait 100"))
        }
        return out.toString()
    }

    /** The analytics events written so far, as "<event> {param=value, ...}". */
    fun events(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
}
