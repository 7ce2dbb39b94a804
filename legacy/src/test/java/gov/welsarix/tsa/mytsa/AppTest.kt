package gov.welsarix.tsa.mytsa

import gov.welsarix.tsa.mytsa.cache.GuideCache
import gov.welsarix.tsa.mytsa.helpers.CacheHelper
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.device.Device
import stubs.server.StubServer

/**
 * Base of the app's tests: the stub server serves the test's own data (src/test/resources/server),
 * the app's hosts point at it, and [device] starts and drives the app as the start command does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    lateinit var server: StubServer
    val device by lazy { Device() }

    @Before
    fun startServer() {
        // The app makes some web addresses once, in static fields: every test serves on one port.
        server = StubServer.start(port, File("src/test/resources/server"))
        port = server.url().substringAfterLast(':').toInt()
        Device.pointHostsAt(server.url())
    }

    @After
    fun stopServer() = server.stop()

    /**
     * A phone starts the app in a new process each time; this JVM lives on between tests, so the
     * app's static state (singletons, caches, the database helper, the splash progress) goes here.
     */
    @After
    fun endProcess() {
        for (name in ("helpers.SharedPreferencesHelper helpers.TrackerHelper helpers.CanIBringSearchHistoryHelper " +
                "networking.NetworkMonitor services.LocationService database.MyTSADBHelper cache.WaitTimeCache " +
                "cache.ItemCache cache.AirportCache").split(" ")) {
            val type = Class.forName("gov.welsarix.tsa.mytsa.$name")
            for (f in type.declaredFields.filter { it.type == type }) {
                f.isAccessible = true
                (f.get(null) as? android.database.sqlite.SQLiteOpenHelper)?.close()
                f.set(null, null)
            }
        }
        CacheHelper.clearCaches()
        GuideCache.getInstance().clear()
        MyAirportsHelper.getInstance().reset()
        staticField("fragments.SplashLoadingFragment", "loadingProgress").setDouble(null, 0.0)
        (staticField("adapters.AirportDetailsAdapter", "dayTimes").get(null) as MutableMap<*, *>).clear()
    }

    companion object {
        private var port = 0
    }

    private fun staticField(type: String, name: String) =
        Class.forName("gov.welsarix.tsa.mytsa.$type").getDeclaredField(name).apply { isAccessible = true }

    /** Lets time pass on the device until [done] holds, for at most [maxMs]; returns whether it held. */
    fun waitUntil(maxMs: Long = 10000, done: () -> Boolean): Boolean {
        var waited = 0L
        while (!done()) {
            if (waited >= maxMs) return false
            device.waitFor(100)
            waited += 100
        }
        return true
    }
}
