/*
 * Reports whether the device currently has a connected network. It uses the application context,
 * so this singleton holds no reference to an activity.
 */
package gov.welsarix.mytsa.networking

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkMonitor @Inject constructor(application: Application) {

    private val context: Context = application.applicationContext

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connMgr?.activeNetworkInfo
        // A missing connectivity service and a missing active network both count as offline.
        return networkInfo != null && networkInfo.isConnected
    }
}
