/*
 * Small AppTest helpers that start a returning user at a location, read a view's text by id name
 * or text, and post another traveller's wait report to the server.
 */
package gov.welsarix.tsa.mytsa

/** A returning user (see [returningUser]) starts the app from its launcher with the phone at [at] ("LAT LON"). */
fun AppTest.startReturning(at: String) {
    returningUser()
    device.exec("location $at")
    launchToDashboard()
}

/** The text of the shown view [key] (id name or text), or null. */
fun AppTest.text(key: String): String? = (device.find(key) as? android.widget.TextView)?.text?.toString()

/** Sends a wait time to the stub server as another traveler at [code] would. */
fun AppTest.otherTravelerReports(code: String, bucket: Int) {
    // readText sends the GET, and the reply is discarded.
    java.net.URL(server.url() + "/mytsawebservice/SendConfirmedWaitTime?ap=$code&wt=$bucket").readText()
}
