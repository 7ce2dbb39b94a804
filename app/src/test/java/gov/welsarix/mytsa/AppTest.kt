/*
 * Gives each test a fresh stub server on a free port and points the app's hosts at it. Files in
 * the tests' own data folder are served in place of the start command's files. Subclasses may stop
 * the server and start another with extra folders, as long as they point the hosts at it again;
 * the server is stopped after every test.
 */
package gov.welsarix.mytsa

import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.device.Device
import stubs.server.StubServer

/**
 * Base of the app's tests: the stub server serves the start command's data (stubs/data) with the files a
 * test needs to differ in src/test/resources/server,
 * the app's hosts point at it, and [device] starts and drives the app as the start command does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    /**
     * Started anew before every test and can be replaced by a subclass, so it is always read
     * through this field.
     */
    lateinit var server: StubServer
    /**
     * The device is created on first use, after the server is running and the hosts point at it.
     */
    val device by lazy { Device() }

    @Before
    fun startServer() {
        // Port 0 lets the server pick any free port, so url() must be read after start.
        server = StubServer.start(0, *DATA)
        Device.pointHostsAt(server.url())
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Kept in the companion so subclasses can put their own folders in front of it when they
     * restart the server.
     */
    companion object {
        /** The tests' server data: their own files first, then the start command's. */
        val DATA = arrayOf(File("src/test/resources/server"), File("../stubs/data"))
    }

    /** Lets time pass on the device until [done] holds, for at most [maxMs]; returns whether it held. */
    fun waitUntil(maxMs: Long = 10000, done: () -> Boolean) = device.waitUntil(maxMs, done)
}
