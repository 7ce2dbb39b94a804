/*
 * Shared test steps, as top-level functions and AppTest extensions, set the app's state directly
 * through the MyTsaPrefs preferences and location permissions. They drive launches to a known
 * screen and read results back from views, the ContentProvider and the server's log. returningUser
 * comes before a launch, since launchToDashboard waits for the dashboard those preferences lead
 * to.
 */
package gov.welsarix.tsa.mytsa

import android.Manifest
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import gov.welsarix.tsa.mytsa.activities.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps the Java app's tests share: start states, the stored data, views on screen. */

val app: MyTsaApp get() = RuntimeEnvironment.getApplication() as MyTsaApp

val prefs get() = app.getSharedPreferences("MyTsaPrefs", Context.MODE_PRIVATE)

/** A first launch through the whole onboarding (tutorial skipped, both permissions allowed) to the dashboard. */
fun AppTest.onboard(): String {
    val out = StringBuilder(device.launch())
    assertTrue(out.toString(), waitUntil { device.find("onboarding_get_started") != null })
    for (step in listOf("tap onboarding_get_started", "tap tutorial_button_skip", "tap onboarding_allow", "tap onboarding_allow", "tap onboarding_agree"))
        out.append(device.exec(step))
    assertTrue(out.toString(), waitUntil { device.activity() is MainActivity })
    return out.toString()
}

/**
 * A user who went through onboarding before, with location allowed and these favourites saved: the app's
 * process starts (MyTsaApp.onCreate) with those settings.
 */
fun returningUser(vararg favourites: String) {
    // With no favourites the joined preference is empty. commit returns only once the values are
    // written, and onCreate is then run again by hand so the application starts from these
    // settings.
    prefs.edit().putBoolean("ONBOARDING_COMPLETE", true).putBoolean("AGREED_TO_TERMS_AND_SERVICE", true)
        .putInt("VERSION_AT_LAST_OPENING", 395).putBoolean("HAS_APP_EVER_CONNECTED", true)
        .putString("FAVORITE_AIRPORT", favourites.joinToString(",")).commit()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    app.onCreate()
}

/** A launch of a returning user that ends on the dashboard (of a new main screen, where one was open before). */
fun AppTest.launchToDashboard(): String {
    val before = device.activity()
    val out = device.launch()
    // The identity check passes over a MainActivity left from an earlier launch, so the wait lasts
    // until the new one shows its dashboard card.
    assertTrue(out, waitUntil { device.activity().let { it is MainActivity && it !== before } && device.find("dashboard_card_cib") != null })
    return out
}

/** One column of every row of a table of the app's ContentProvider. */
fun stored(table: String, column: String): List<String> =
    app.contentResolver.query(Uri.parse("content://gov.welsarix.tsa.mytsa.provider/$table"), arrayOf(column), null, null, null)!!
        .use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }

/** The text of the view with this id name inside [root], or null when there is none shown. */
fun text(root: View, id: String): String? {
    val v = root.findViewById<View>(root.resources.getIdentifier(id, "id", root.context.packageName))
    // A view that exists but is hidden, either itself or through a parent, counts as none.
    return if (v is TextView && v.isShown) v.text.toString() else null
}

/** The dashboard card showing this airport code. */
fun AppTest.card(code: String): View? {
    var v: View? = device.find(code) ?: return null
    // Climbs the parents of the found view until it reaches a CardView; null when the code is not
    // on screen or no CardView encloses it.
    while (v != null && v !is CardView) v = v.parent as? View
    return v
}

/**
 * The stub server publishes changed data: it restarts (on the same address) on a copy of the tests' data
 * that [change] edits.
 */
fun AppTest.serverData(change: (java.io.File) -> Unit) {
    val dir = kotlin.io.path.createTempDirectory("server").toFile()
    // DATA is copied last to first with overwrite, so a file in an earlier directory wins over one
    // of the same name in a later one.
    AppTest.DATA.reversed().forEach { it.copyRecursively(dir, overwrite = true) }
    change(dir)
    server.stop()
    server = stubs.server.StubServer.start(AppTest.port, dir)
}

/** Edits a data file of the server's copy. */
fun java.io.File.edit(name: String, change: (String) -> String) = resolve(name).let { it.writeText(change(it.readText())) }

/** The server's lastUpdated stamps (epoch seconds). */
fun java.io.File.stamps(airports: Long, items: Long) = resolve("updated.json").writeText("{\"airports\":$airports,\"whatcanibring\":$items}")

/** One more Can I Bring item on the server. */
fun java.io.File.addItem(name: String) = edit("items.json") {
    // Drops the closing bracket of the array and appends one object before a new bracket; every
    // added item gets id 99.
    it.trimEnd().removeSuffix("]") + ",{\"canIBringItemId\": 99, \"Item name\": \"$name\", \"Item category\": \"Other\", \"Description\": \"<p>$name.</p>\", \"Carry on Bags\": \"Yes\", \"Checked Bags\": \"Yes\", \"Keywords\": \"$name\"}\n]"
}

val nowSeconds get() = System.currentTimeMillis() / 1000

/** A traveller at the airport reports a wait (bucket 1-6) to the crowd service. */
fun AppTest.report(code: String, bucket: Int) =
    java.net.URL("${server.url()}/mytsawebservice/SendConfirmedWaitTime?ap=$code&wt=$bucket").readText()

/** The colour of the FAA status circle on an airport card. */
fun faaColour(card: View): Int = (card.findViewById<android.widget.ImageView>(gov.welsarix.tsa.mytsa.R.id.home_airport_status_image)
    .drawable as android.graphics.drawable.GradientDrawable).color!!.defaultColor

/** The screen MainActivity shows. */
fun AppTest.shown() = (device.activity() as MainActivity).fragmentBeingShown

/** The action bar's title. */
fun AppTest.title() = (device.find("app_bar_main_text_view") as TextView).text.toString()

/** The paths the stub server was asked for while [block] ran (it logs each request to standard error). */
fun requests(block: () -> Unit): List<String> {
    val err = System.err
    val seen = java.io.ByteArrayOutputStream()
    System.setErr(java.io.PrintStream(object : java.io.OutputStream() {
        // Each byte goes into the buffer under its lock and on to the old stream, so output still
        // shows while it is captured from any thread.
        override fun write(b: Int) { synchronized(seen) { seen.write(b) }; err.write(b) }
    }, true))
    try { block() } finally { System.setErr(err) }
    // Keeps the lines beginning "stub GET " and cuts each at the next space, so "stub GET /path
    // rest" gives "/path".
    return synchronized(seen) { seen.toString() }.lines().filter { it.startsWith("stub GET ") }.map { it.removePrefix("stub GET ").substringBefore(" ") }
}
