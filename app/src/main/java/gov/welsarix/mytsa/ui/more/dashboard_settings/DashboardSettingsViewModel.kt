/*
 * Holds the dashboard's favorite airport count and show-KTN flag as LiveData, each seeded once
 * from preferences when the view model is built. Plain properties read and write the same
 * LiveData, so setting one notifies its observers.
 */
package gov.welsarix.mytsa.ui.more.dashboard_settings

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import gov.welsarix.mytsa.dependency_injection.Preferences

import javax.inject.Inject

class DashboardSettingsViewModel @Inject constructor(preferences: Preferences) : ViewModel() {
    /**
     *  Number of favorite airports to be displayed on the Dashboard
     **/

    private val _dashboardFavAirportCount = MutableLiveData<Int>(preferences.dashboardFavoriteAirportCount)
    val dashboardFavAirportCountLiveData: LiveData<Int> get() = _dashboardFavAirportCount

    /**
     * Reads 2 if the LiveData holds null; the setter uses setValue, so call it on the main thread.
     */
    var dashboardFavAirportCount: Int
        get() = _dashboardFavAirportCount.value ?: 2
        set(value) {
            _dashboardFavAirportCount.value = value
        }

    private val _showKTN = MutableLiveData<Boolean>(preferences.dashboardShowMyKTN)
    val showKTNLiveData: LiveData<Boolean> get() = _showKTN

    var showKTN: Boolean
        get() = _showKTN.value ?: true
        set(value) {
            _showKTN.value = value
        }

    override fun onCleared() {
        super.onCleared()
        Log.e("TEST", "destroyed")
    }
}
