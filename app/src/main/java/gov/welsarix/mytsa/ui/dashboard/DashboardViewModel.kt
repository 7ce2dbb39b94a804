/*
 * Holds dashboard state that outlives configuration changes: a notification banner and the Ask TSA
 * hours. The banner is requested once, when the view model is created, and is written only through
 * the private mutable holder while observers see the read-only view. The hours are handed straight
 * through from the repository's live data, with no copy kept here.
 */
package gov.welsarix.mytsa.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import gov.welsarix.mytsa.data_objects.BannerResponse
import gov.welsarix.mytsa.database.entities.AskTSAHour
import gov.welsarix.mytsa.repository.AskTSARepository
import gov.welsarix.mytsa.repository.DashboardRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

class DashboardViewModel @Inject constructor(
    private val dashboardRepository: DashboardRepository,
    private val askTSARepository: AskTSARepository
) : ViewModel() {

    private val _bannerLiveData: MutableLiveData<BannerResponse?> = MutableLiveData()
    val bannerLiveData: LiveData<BannerResponse?> = _bannerLiveData
    val askTSAHoursLiveData: LiveData<List<AskTSAHour>> =
        askTSARepository.allEntries()

    init {
        makeFetchFromServer()
    }

    private fun makeFetchFromServer() {
        viewModelScope.launch {
            val response = dashboardRepository.fetchNotificationBanner()
            // A null response is dropped, so observers keep whatever banner they had, or none at
            // all; postValue is used because it may be called from any thread.
            response?.let { _bannerLiveData.postValue(it) }
        }
    }

}
