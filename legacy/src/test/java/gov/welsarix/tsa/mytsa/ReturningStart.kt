package gov.welsarix.tsa.mytsa

import android.Manifest
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.helpers.SettingHelper
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app from its launcher as a returning user: onboarding done (the app's own prefs) and
 * location allowed, the phone at [at] ("LAT LON"); waits for the main screen.
 */
fun AppTest.startReturning(at: String) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    MyTsaApp.getSharedPreferencesHelper().apply {
        set(SettingHelper.ONBOARDING_COMPLETE, true)
        set(SettingHelper.AGREED_TO_TERMS_AND_SERVICE, true)
        set(SettingHelper.VERSION_AT_LAST_OPENING, 395)
    }
    device.exec("location $at")
    device.launch()
    assertTrue("main screen", waitUntil(30000) { device.activity() is MainActivity && device.find("navigation_dashboard") != null })
}

/** The text of the shown view [key] (id name or text), or null. */
fun AppTest.text(key: String): String? = (device.find(key) as? android.widget.TextView)?.text?.toString()

/** Sends a wait time to the stub server as another traveler at [code] would. */
fun AppTest.otherTravelerReports(code: String, bucket: Int) {
    java.net.URL(server.url() + "/mytsawebservice/SendConfirmedWaitTime?ap=$code&wt=$bucket").readText()
}
