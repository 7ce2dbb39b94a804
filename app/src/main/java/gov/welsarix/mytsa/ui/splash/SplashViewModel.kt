/*
 * Refreshes the app's cached data during the splash screen and reports progress and errors. Four
 * repository fetches are started one after another without waiting on each other: airports,
 * can-I-bring items, AskTSA hours and section texts. Each fetch reports fractional progress under
 * its own key in a shared map, and the average of that map is published as a LiveData percentage.
 * Every group.enter() is matched by a group.leave() in the matching completion, so the notify
 * block sets progress to 100 and passes the collected error map to the caller. A one-time
 * migration copies favorite airports and a traveler number from older shared preferences into the
 * current stores.
 */
package gov.welsarix.mytsa.ui.splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.dependency_injection.Preferences
import gov.welsarix.mytsa.repository.AirportRepository
import gov.welsarix.mytsa.repository.AskTSARepository
import gov.welsarix.mytsa.repository.CanIBringRepository
import gov.welsarix.mytsa.repository.SectionTextRepository
import gov.welsarix.mytsa.utils.DispatchGroup
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SplashViewModel @Inject internal constructor(
    internal val askTSARepository: AskTSARepository,
    internal val canIBringRepository: CanIBringRepository,
    internal val airportRepository: AirportRepository,
    private val sectionTextRepository: SectionTextRepository,
    internal val preferences: Preferences
) : ViewModel() {

    private val progress = MutableLiveData<Int>()
    /**
     * Each put recomputes progress as the average of the values stored so far. Only keys that have
     * reported are counted, so airports at 50.0 and asktsa at 100.0 give (150.0 / 2).toInt() = 75.
     * Assigning LiveData.value is main-thread only, so every progress callback must arrive on the
     * main thread.
     */
    private val totalProgress: MutableMap<String, Double> = object : HashMap<String, Double>() {
        override fun put(key: String, value: Double): Double? = super.put(key, value).also {
            progress.value = (values.sum() / size).toInt()
        }
    }
    val progressLiveData: LiveData<Int>
        get() = progress

    internal fun updateHandler(
        context: Context,
        updateText: (String) -> Unit,
        completion: ((errors: Map<String, String>) -> Unit)?
    ) {
        // Only the published value is reset here, not totalProgress, so values left from an
        // earlier call still count in the average.
        progress.value = 0
        val group = DispatchGroup()
        val errors: MutableMap<String, String> = mutableMapOf()

        // Airport
        updateText("Checking Last Update")
        group.enter()

        this.airportRepository.getAirportsLastUpdate(progress = {
            this.totalProgress["airports"] = it
        }, completion = { task ->
            if (task.isSuccess) {
                val lastUpdate = task.getOrNull()
                val localLastUpdate = this.preferences.airportsLastUpdate
                // The download is skipped only when the remote date is strictly older than the
                // stored one. A null date or an equal date falls through to a full download.
                if (lastUpdate != null && lastUpdate < localLastUpdate) {
                    updateText("No New Update for Airports")
                } else {
                    // Update Airport
                    group.enter()
                    this.airportRepository.getAllAirports(progress = {
                        this.totalProgress["airports"] = it
                    }, completion = { airportTask ->
                        if (airportTask.isSuccess) {
                            // A successful but null result still stamps the update date below, so
                            // the next run compares against this time.
                            airportTask.getOrNull()?.let { airports ->
                                this.airportRepository.addAirports(airports, overwrite = true) {
                                    // Migration is requested from addAirports' callback, after the
                                    // overwrite is issued, and only while isDataMigrated is still
                                    // false.
                                    if (!this.preferences.isDataMigrated)
                                        this.migrateData(context)
                                }
                                updateText("Successfully Updated Airports")
                            } ?: run {
                                updateText("No New Update for Airports")
                            }
                            this.preferences.airportsLastUpdate = Date()
                        }
                        if (airportTask.exceptionOrNull() != null) {
                            // A Result is either success or failure, so only one error message per
                            // fetch is written. The error keys ("airport") differ from the
                            // progress keys ("airports").
                            errors["airport"] = "Failed to fetch Airports."
                        }
                        group.leave()
                    })
                }
            }
            if (task.exceptionOrNull() != null) {
                errors["airport"] = "Failed to fetch Airports last update."
            }
            group.leave()
        })

        // Can I Bring
        group.enter()
        this.canIBringRepository.getCanIBringItemsLastUpdate({
            this.totalProgress["whatcanibring"] = it
        }, completion = { task ->
            if (task.isSuccess) {
                val lastUpdate = task.getOrNull()
                val localLastUpdate = this.preferences.canIBringItemsLastUpdate
                // The rule is the same as for airports: only a strictly older remote date skips
                // the full fetch.
                if (lastUpdate != null && lastUpdate < localLastUpdate) {
                    updateText("No New Update for Can I Bring Items")
                } else {
                    // Update CanIBring
                    group.enter()
                    this.canIBringRepository.getAllCanIBringItems(progress = {
                        this.totalProgress["whatcanibring"] = it
                    }, { canIBringItemsTask ->
                        if (canIBringItemsTask.isSuccess) {
                            canIBringItemsTask.getOrNull()?.let { items ->
                                this.canIBringRepository.addCanIBringItems(items, overwrite = true)
                                updateText("Successfully Updated Can I Bring Items")
                            } ?: run {
                                updateText("No New Update for Can I Bring Items")
                            }
                            this.preferences.canIBringItemsLastUpdate = Date()
                        }
                        if (canIBringItemsTask.exceptionOrNull() != null) {
                            errors["whatcanibring"] = "Failed to fetch What Can I Bring Items."
                        }
                        group.leave()
                    })
                }
            }
            if (task.exceptionOrNull() != null) {
                errors["whatcanibring"] = "Failed to fetch What Can I Bring Items last update."
            }
            group.leave()
        })

        // Ask TSA
        group.enter()
        this.askTSARepository.getAskTSAHours(progress = {
            this.totalProgress["asktsa"] = it
        }, completion = { task ->
            if (task.isSuccess) {
                task.getOrNull()?.let { askTSAHours ->
                    if (askTSAHours.isNotEmpty()) {
                        // runBlocking blocks the completion's thread until the launched child
                        // finishes. The child runs the delete before the add, so the stored hours
                        // are replaced, not merged. Inside runBlocking the launched child is only
                        // queued, so updateText runs before the delete and add execute. An empty
                        // list leaves the stored hours untouched.
                        runBlocking {
                            launch {
                                this@SplashViewModel.askTSARepository.deleteAllAskTSAHours()
                                this@SplashViewModel.askTSARepository.addAskTSAHours(askTSAHours, true)
                            }
                            updateText("Successfully Updated AskTSA Hours")
                        }
                    }
                }
            }
            if (task.exceptionOrNull() != null) {
                errors["asktsa"] = "Failed to fetch AskTSA Hours."
            }
            group.leave()
        })

        // Section Text
        group.enter()
        this.sectionTextRepository.getSectionTexts(progress = {
            this.totalProgress["sectionText"] = it
        }, completion = { task ->
            if (task.isSuccess) {
                task.getOrNull()?.let { sectionTexts ->
                    for (sectionText in sectionTexts) {
                        val text = sectionText.text
                        // Section names other than the three listed are ignored. If a section
                        // appears twice, the later text overwrites the earlier one.
                        when (sectionText.section) {
                            "PreCheck" -> {
                                this.preferences.precheckText = text
                            }
                            "WCIB" -> {
                                this.preferences.cibText = text
                            }
                            "Waittime" -> {
                                this.preferences.waitTimesText = text
                            }
                        }
                    }
                }
            }
            if (task.exceptionOrNull() != null) {
                errors["sectionText"] = "Failed to fetch Section Text."
            }
            group.leave()
        })

        // The completion is invoked exactly once, after every fetch, including the nested
        // downloads, has left the group.
        group.notify {
            progress.value = 100
            completion?.invoke(errors)
        }
    }

    fun migrateData(context: Context) {
        // viewModelScope is cancelled when the ViewModel is cleared, which can stop the migration
        // partway.
        viewModelScope.launch {
            val sharedPref = context.getSharedPreferences(context.getString(R.string.shared_preferences_key_3_0_version), Context.MODE_PRIVATE)
            val favoritesData = sharedPref.getString(context.getString(R.string.shared_preferences_fav_airports_key_3_0_version), "")
            favoritesData?.let {
                // Example: "LAX,,JFK" splits into ["LAX", "", "JFK"], which is reversed and
                // filtered to toggle JFK and then LAX. Each code is toggled, not set, so running
                // this twice would undo the favorites.
                val favoriteAirportCodes = it.split(",")
                val reversedList = favoriteAirportCodes.reversed()
                reversedList.forEach { code ->
                    if (code.isNotEmpty()) {
                        airportRepository.toggleFavoriteAirport(code)
                    }
                }
            } ?: return@launch

            // Because the default is "", getString returns "" when the key is absent, and that
            // empty string is copied as the number.
            val ktnData = sharedPref.getString(context.getString(R.string.shared_preferences_ktn_key_3_0_version), "")
            ktnData?.let {
                preferences.knownTravelerNumber = it
            } ?: return@launch

            // The flag is set only after both favorites and number have been copied. If the
            // coroutine is interrupted before this line, the next airport update runs the
            // migration again.
            preferences.isDataMigrated = true
        }
    }
}
