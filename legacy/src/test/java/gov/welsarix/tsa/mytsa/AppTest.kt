/*
 * Sets up and tears down what every app test runs in. Before each test a stub server starts on the
 * port the first test got and the app's hosts are pointed at it; after each, the device gets up to
 * thirty seconds for the app's threads to end, then the server stops and freshProcess resets the
 * app's static state, so one test's singletons, caches and leftover work cannot reach the next.
 * device is lazy and made on first use within a test; waitUntil hands its polling to it.
 */
package gov.welsarix.tsa.mytsa

import java.io.File
import java.lang.reflect.Modifier
import org.junit.After
import org.junit.Assert.assertTrue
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
    lateinit var server: StubServer
    val device by lazy { Device() }

    @Before
    fun startServer() {
        // The app keeps its base URLs in static finals, made once per Robolectric sandbox: each test's
        // server takes the port of the first.
        server = StubServer.start(port, *DATA)
        // port starts at 0; after the first server it holds that server's port, which every later
        // test asks for.
        port = server.url().substringAfterLast(':').toInt()
        Device.pointHostsAt(server.url())
    }

    @After
    fun stopServer() {
        // The work the test's app started ends before the next test starts, as it would with its process:
        // a thread left running writes into the next test's new statics (the splash's loading progress).
        try {
            val ended = waitUntil(30000) { device.ended() }
            assertTrue("still running: ${device.appThreads()}", ended)
        } finally {
            server.stop()
            freshProcess()
        }
    }

    companion object {
        var port = 0
        /** The tests' server data: their own files first, then the start command's. */
        val DATA = arrayOf(File("src/test/resources/server"), File("../stubs/data"))

        /**
         * The next test starts the app as a new process would: Robolectric keeps the app's classes (and
         * their statics) from test to test, so singletons, caches and static values go back to new.
         */
        fun freshProcess() {
            val root = File("target/classes")
            val loader = AppTest::class.java.classLoader
            val singletons = mutableListOf<java.lang.reflect.Field>()
            // Every compiled app class is visited except the generated R classes, matched as
            // R.class or R$ followed by anything.
            root.walk().filter { it.name.endsWith(".class") && !it.name.matches(Regex("R(\\$.*)?\\.class")) }.forEach { f ->
                val c = Class.forName(f.relativeTo(root).path.removeSuffix(".class").replace('/', '.'), false, loader)
                for (field in c.declaredFields.filter { Modifier.isStatic(it.modifiers) && !it.isSynthetic }) {
                    field.isAccessible = true
                    val final = Modifier.isFinal(field.modifiers)
                    val value = field.get(null)
                    val type = value?.javaClass
                    // Collections are emptied in place even on final fields; final app objects
                    // keep their identity but take a new instance's fields; other finals stay;
                    // primitives go back to their zero value; other app objects are unset and
                    // remembered for the pass below.
                    when {
                        value is MutableMap<*, *> -> value.clear()
                        value is MutableCollection<*> -> value.clear()
                        // Fields are copied from every class up the superclass chain, so inherited
                        // state resets too; without a no-argument constructor fresh gives null and
                        // the object is left as it is.
                        final && type?.name?.startsWith("gov.welsarix.tsa.mytsa.") == true ->
                            fresh(type)?.let { new -> generateSequence(type) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                                .filter { !Modifier.isStatic(it.modifiers) }.forEach { it.isAccessible = true; it.set(value, it.get(new)) } }
                        final -> {}
                        // A one-element array of the field's primitive type holds its default, 0
                        // for an int or false for a boolean, which is read back and set.
                        field.type.isPrimitive -> field.set(null, java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(field.type, 1), 0))
                        type?.name?.startsWith("gov.welsarix.tsa.mytsa.") == true -> { field.set(null, null); singletons += field }
                    }
                }
            }
            // Those a getInstance() makes on first use stay unmade (asking makes one, and a constructor
            // may touch other singletons, so all are unset again below); the others come back new.
            val madeOnUse = singletons.filter { f ->
                runCatching { f.declaringClass.getDeclaredMethod("getInstance") }.getOrNull()?.let { runCatching { it.invoke(null) != null }.getOrDefault(true) } ?: false
            }
            // The getInstance() calls above may have filled fields again, so every one is set once
            // more: made-on-use ones to null, the rest to a new instance, or null when there is no
            // no-argument constructor.
            singletons.forEach { it.set(null, if (it in madeOnUse) null else fresh(it.type)) }
        }

        /**
         * Takes the first zero-argument constructor, private ones too.
         */
        private fun fresh(type: Class<*>): Any? =
            type.declaredConstructors.firstOrNull { it.parameterCount == 0 }?.let { it.isAccessible = true; it.newInstance() }
    }

    /** Lets time pass on the device until [done] holds, for at most [maxMs]; returns whether it held. */
    fun waitUntil(maxMs: Long = 10000, done: () -> Boolean) = device.waitUntil(maxMs, done)
}
