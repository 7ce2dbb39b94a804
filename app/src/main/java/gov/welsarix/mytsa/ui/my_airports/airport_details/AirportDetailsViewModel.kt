/*
 * Turns one airport's cached data into per-field LiveData for the details screen, and starts three
 * background refreshes when it is created. Every public LiveData is derived from the single
 * airportWithAllData source through fromAirportData. Each field therefore re-emits when any part
 * of the cached airport changes, and keeps its last value when its mapping yields null. The
 * refreshes run as separate coroutines in viewModelScope and are cancelled when the view model is
 * cleared.
 */
package gov.welsarix.mytsa.ui.my_airports.airport_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.database.entities.AirportTerminalWithTerminalCheckpoints
import gov.welsarix.mytsa.database.entities.AirportWaitTimes
import gov.welsarix.mytsa.database.entities.AirportWithAllData
import gov.welsarix.mytsa.dependency_injection.TimeHelper
import gov.welsarix.mytsa.repository.AirportRepository

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One airport's details, built per screen or card by AirportDetailsViewModelFactory rather than
 * through a ViewModelProvider. Every value is read from the airport's cached row and its related
 * rows, and changes whenever the data fetched at creation is stored.
 */
class AirportDetailsViewModel @AssistedInject constructor(
    private val airportRepository: AirportRepository,
    private val timeHelper: TimeHelper,
    @Assisted("shortCode") private val airportShortcode: String
) : ViewModel() {

    /**
     * Must be declared above the LiveData properties, because Kotlin initialises properties in
     * order and each of them adds this as a source during construction. It is observed only while
     * one of those LiveData has an active observer.
     */
    private val airportWithAllData = airportRepository.getAirportWithAllData(airportShortcode)

    val airportLiveData: LiveData<Airport> = fromAirportData { it.airport }

    val waitTimesLiveData: LiveData<List<AirportWaitTimes>> = fromAirportData { it.waitTimes }

    /**
     * The standard wait in minutes for the airport's current local day and hour; nothing is sent
     * while no row holds that hour.
     */
    val currentWaitTimeLiveData: LiveData<Int> = fromAirportData { data ->
        val airportCurrentTime = timeHelper.getAirportCurrentTime(data.airport)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // TimeHelper.days from 0; for example, Tuesday gives 3 - 1 = 2.
        val day = TimeHelper.days[airportCurrentTime.get(Calendar.DAY_OF_WEEK) - 1]
        val hour = airportCurrentTime.get(Calendar.HOUR_OF_DAY)
        // When several rows share the day and hour, the first in list order wins.
        data.waitTimes.firstOrNull { it.day == day && it.hour == hour }?.maxStandardWait
    }

    /**
     * true gives "Yes" and false gives "No"; a missing delay row or a null delay leaves the last
     * text in place.
     */
    val faaDelayLiveData: LiveData<String> = fromAirportData { data ->
        data.faaDelay?.delay?.let { if (it) "Yes" else "No" }
    }

    /**
     * Terminals with the checkpoints whose PreCheck lanes are open at the airport's current local
     * hour; terminals with none open are left out, so an empty list means no open lane.
     */
    val precheckTerminalsLiveData: LiveData<List<AirportTerminalWithTerminalCheckpoints>> = fromAirportData { data ->
        val hour = timeHelper.getAirportCurrentTime(data.airport).get(Calendar.HOUR_OF_DAY)
        // For example, at 14:00 a terminal whose checkpoints have "open" and null at hour 14 keeps
        // only the first one, and a terminal with none "open" at 14 is dropped. copy builds a new
        // terminal, so the cached one's checkpoint list is left as it was.
        data.terminalsWithCheckpoints
            .map { terminal -> terminal.copy(checkpoints = terminal.checkpoints.filter { it.precheckHours?.get(hour) == "open" }) }
            .filter { it.checkpoints.isNotEmpty() }
    }

    init {
        // Each fetch stores fresh data only when none is cached or it predates the last login.
        viewModelScope.launch { airportRepository.fetchAirportFAADelayIfNewLogin(airportShortcode) }
        viewModelScope.launch { airportRepository.fetchAirportWaitTimeDataIfNewLogin(airportShortcode) }
        viewModelScope.launch {
            // The airport row is read on the IO dispatcher; with no row for this shortcode,
            // PreCheck details are not fetched at all.
            val airport = withContext(Dispatchers.IO) { airportRepository.getAirport(airportShortcode) } ?: return@launch
            // PreCheck lanes are fetched for the airport's local day of week, named as in TimeHelper.days.
            val dayOfWeek = TimeHelper.days[timeHelper.getAirportCurrentTime(airport).get(Calendar.DAY_OF_WEEK) - 1]
            airportRepository.fetchAirportPrecheckDetailsIfNewLogin(airportShortcode, dayOfWeek)
        }
    }

    /**
     * Widens the minutes to Double for TimeHelper; for example, 15 is passed as 15.0.
     */
    fun getWaitTimeVerbiage(value: Int, isAccessibility: Boolean): String =
        timeHelper.getWaitTimeVerbiage(value.toDouble(), isAccessibility)

    /**
     * Takes its own shortCode rather than the one this view model was built for, so it can toggle
     * any airport.
     */
    fun toggleFavoriteAirport(shortCode: String) {
        viewModelScope.launch {
            airportRepository.toggleFavoriteAirport(shortCode)
        }
    }

    /**
     * Follows the airport's data, sending what value gives; no row, or a null from value, sends
     * nothing.
     */
    private fun <T> fromAirportData(value: (AirportWithAllData) -> T?): LiveData<T> =
        MediatorLiveData<T>().apply {
            // Because nulls are dropped rather than sent, a field that becomes unavailable keeps
            // showing its old value. Source callbacks arrive on the main thread, where setting
            // value is allowed.
            addSource(airportWithAllData) { data -> data?.let(value)?.let { this.value = it } }
        }
}
