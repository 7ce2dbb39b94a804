/*
 * Sends analytics events to Firebase Analytics, building a bundle of parameters for each kind of
 * event and logging it under a fixed event name. Screen names and actions come from the
 * FAConstants enums, and their value strings are what gets recorded.
 */
package gov.welsarix.mytsa.networking

import android.app.Application
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsService @Inject constructor(application: Application) {

    private var analytics = FirebaseAnalytics.getInstance(application)

    fun trackScreen(screenName: FAConstants.Screen) {
        val bundle = bundleOf("page_title" to screenName.value)
        analytics.logEvent("screen_name", bundle)
    }

    fun trackEvent(screenName: FAConstants.Screen, action: FAConstants.Action, label: String) {
        val bundle = bundleOf(
            "screen_name" to screenName.value,
            "action" to action.value,
            "label" to label)
        analytics.logEvent("track_action", bundle)
    }

    fun trackAirportView(shortCode: String) {
        val bundle = bundleOf("short_code"  to shortCode)
        analytics.logEvent("airport_detail_page_view", bundle)
    }

    /**
     * The action's value string becomes the parameter key, so a TAP action logs "Tap" mapped to
     * the short code under the favorites event.
     */
    fun trackFavoriteAirport(shortCode: String, action: FAConstants.Action) {
        val bundle = bundleOf(action.value to shortCode)
        analytics.logEvent("favorites", bundle)
    }
}
