/*
 * Fans one connectivity broadcast out to every registered listener. Each onReceive ignores the
 * intent's contents and checks connectivity afresh, so listeners always hear the state at delivery
 * time.
 */
package gov.welsarix.mytsa.networking

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered for connectivity changes; on each broadcast it tells every listener whether a network
 * is now connected, using the same check as NetworkMonitor.
 */
class NetworkStateReceiver : BroadcastReceiver() {
    /**
     * A set, so adding the same listener twice still calls it once per broadcast; mutableSetOf
     * keeps insertion order, so listeners are called in the order they were added.
     */
    private val listeners = mutableSetOf<NetworkStateReceiverListener>()

    interface NetworkStateReceiverListener {
        fun networkAvailable()
        fun networkUnavailable()
    }

    fun addListener(listener: NetworkStateReceiverListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: NetworkStateReceiverListener) {
        listeners.remove(listener)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A new NetworkMonitor is built from the application context on every broadcast, and
        // nothing is cached between calls.
        val isConnected = NetworkMonitor(context.applicationContext as Application).isNetworkAvailable()
        listeners.forEach { if (isConnected) it.networkAvailable() else it.networkUnavailable() }
    }
}
