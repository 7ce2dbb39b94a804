/*
 * Sits between the Room DAOs and two network APIs, serving airports, favorites, recents, FAA
 * delays, PreCheck terminal hours and wait times. Reads return DAO results directly, while suspend
 * writes switch to Dispatchers.IO. Each "IfNewLogin" method compares a cached row's lastUpdate
 * with preferences.lastLogin and only then calls its private fetch, which validates the response
 * and launches a GlobalScope coroutine to map the body into entities and insert them. The callback
 * methods enqueue Retrofit calls and report a Result, and addAirports, addAirport and
 * updateAirport merge downloaded airports into the cache by shortCode.
 */
package gov.welsarix.mytsa.repository

import android.util.Log
import androidx.lifecycle.LiveData
import gov.welsarix.mytsa.data_objects.AirportResponse
import gov.welsarix.mytsa.database.daos.AirportDao
import gov.welsarix.mytsa.database.daos.AirportFAADelayDao
import gov.welsarix.mytsa.database.daos.AirportTerminalDao
import gov.welsarix.mytsa.database.daos.AirportWaitTimesDao
import gov.welsarix.mytsa.database.daos.TerminalCheckPointDao
import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.database.entities.AirportFAADelay
import gov.welsarix.mytsa.database.entities.AirportTerminal
import gov.welsarix.mytsa.database.entities.AirportWaitTimes
import gov.welsarix.mytsa.database.entities.AirportWithAllData
import gov.welsarix.mytsa.database.entities.TerminalCheckPoint
import gov.welsarix.mytsa.dependency_injection.Preferences
import gov.welsarix.mytsa.networking.FAAApi
import gov.welsarix.mytsa.networking.TSAGovApi
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state of its own; the only counter it mutates is preferences.airportOrder, which sets
 * the order given to newly favorited airports.
 */
@Singleton
class AirportRepository @Inject constructor(
    private val tsaGovService: TSAGovApi,
    internal val airportDao: AirportDao,
    internal val airportWaitTimesDao: AirportWaitTimesDao,
    internal val airportFAADelayDao: AirportFAADelayDao,
    internal val airportTerminalDao: AirportTerminalDao,
    internal val terminalCheckpointDao: TerminalCheckPointDao,
    private val faaApi: FAAApi,
    private val preferences: Preferences
) {
    fun allAirports(): LiveData<List<Airport>> = airportDao.getAll()
    
    fun allFavoriteAirports(): LiveData<List<Airport>> = airportDao.getFavoriteAirports()
    
    /**
     * Not moved to a dispatcher here, so the methods below call it only from inside
     * withContext(Dispatchers.IO).
     */
    fun getAirport(shortCode: String): Airport? = airportDao.getAirportByShortCode(shortCode)

    fun getAirportWithAllData(shortCode: String): LiveData<AirportWithAllData> = airportDao.getAirportWithAllDataByShortCode(shortCode)
    
    fun recentAirports(): LiveData<List<Airport>> = airportDao.getRecentAirportsInOrder()
    
    suspend fun updateAllAirports(airports: List<Airport>) = withContext(Dispatchers.IO) {
        airportDao.updateAll(airports.toTypedArray())
    }
    
    /**
     * Airports missing from the cache are ignored, and a cached airport's favorite flag is
     * flipped.
     */
    suspend fun toggleFavoriteAirport(shortCode: String) = withContext(Dispatchers.IO) {
        val airport = airportDao.getAirportByShortCode(shortCode)

        if (airport == null) {
            // We can't do what the user asked as we don't have that airport cached.
            return@withContext
        }

        val isAlreadyFavorite = airport.isFavorite
        // The counter rises on both branches, before either runs. With the counter at 4,
        // favoriting stores order 5, and a later unfavorite moves it to 6, so each new favorite
        // sorts after the earlier ones.
        preferences.airportOrder += 1

        if (isAlreadyFavorite) {
            airportDao.unfavoriteAirport(shortCode)
        } else {
            airportDao.favoriteAirport(shortCode, preferences.airportOrder)
        }
    }
    
    suspend fun setAirportOrder(shortCode: String, order: Int) = withContext(Dispatchers.IO) {
        airportDao.setAirportOrder(shortCode, order)
    }
    
    suspend fun updateRecentItem(shortCode: String) = withContext(Dispatchers.IO) {
        airportDao.updateRecentAirport(shortCode, Date())
    }
    
    /**
     * Fetches when there is no delay row or its lastUpdate.time in milliseconds is below
     * preferences.lastLogin. For example, lastLogin 2000 against a row updated at 1500 triggers a
     * fetch, while a row updated at 2500 is kept.
     */
    suspend fun fetchAirportFAADelayIfNewLogin(shortCode: String) = withContext(Dispatchers.IO) {
        val airport = getAirport(shortCode) ?: return@withContext

        val faaDelay = airportFAADelayDao.getAirportFAADelay(airport.airportId)
        val lastUpdateTime = faaDelay?.lastUpdate
        if (lastUpdateTime == null || preferences.lastLogin > lastUpdateTime.time) {
            // There's no record or the last update occurred before the
            // most recent login, so let's fetch fresh data
            fetchAirportFAADelay(shortCode)
        }
    }
    
    /**
     * Returns once the response is checked, and the row is written later by the launched
     * coroutine, so a caller resuming after this call may not see the new delay yet.
     */
    private suspend fun fetchAirportFAADelay(shortCode: String) = withContext(Dispatchers.IO) {
        try {
            val response = faaApi.getFAAResponse(shortCode)
            if (!response.isSuccessful || response.body() == null) {
                // Log.e's Int becomes the block's result; callers here do not use it.
                return@withContext Log.e("fetchAirportFAADelay", "Unsuccessful API call")
            }

            GlobalScope.launch {
                val delay = response.body()!!.delay
                val airportEntity = airportDao.getAirportByShortCode(shortCode)
                // If the airport is gone by the time the coroutine runs, the delay row is stored
                // with a null airportId.
                val airportId = airportEntity?.airportId
                
                val entity = AirportFAADelay(
                    delay = delay,
                    airportId = airportId,
                    lastUpdate = Date()
                )
                
                airportFAADelayDao.insert(entity)
            }
        } catch (t: Throwable) {
            Log.e("fetchAirportFAADelay", t.message ?: "")
        }
    }
    
    suspend fun fetchAirportPrecheckDetailsIfNewLogin(shortCode: String, dayOfWeek: String) = withContext(Dispatchers.IO) {
        val airport = getAirport(shortCode) ?: return@withContext

        // Only the first terminal row for this airport and day is used as the freshness marker for
        // the whole day.
        val results = airportTerminalDao.getTerminalsByAirportAndDayOfWeek(airport.airportId, dayOfWeek)
        val lastUpdateTime = results.firstOrNull()?.lastUpdate
        // A non-null lastUpdateTime means the list is non-empty and its first lastUpdate is set,
        // so first() and the !! cannot fail on this branch.
        if (lastUpdateTime == null || preferences.lastLogin > results.first().lastUpdate!!.time) {
            // There's no record or the last update occurred before the
            // most recent login, so let's fetch fresh data
            fetchAirportPrecheckDetails(shortCode, dayOfWeek)
        }
    }
    
    private suspend fun fetchAirportPrecheckDetails(shortCode: String, dayOfWeek: String) = withContext(Dispatchers.IO) {
        try {
            val response = tsaGovService.getPreCheckDetails(shortCode, dayOfWeek)
            // The airport is resolved by the code the response echoes rather than by shortCode, so
            // a missing body, a missing code or an unknown code leaves airportId null and ends the
            // fetch below.
            val preCheckAirportCode = response.body()?.airportCode ?: ""
            val airportId = airportDao.getAirportByShortCode(preCheckAirportCode)?.airportId
            
            if (!response.isSuccessful ||
                response.body()?.terminals.isNullOrEmpty() ||
                airportId == null) {
                return@withContext Log.e("fetchAirportPrecheckDet", "Unsuccessful API call")
            }

            GlobalScope.launch {
                val preCheckDetails = response.body()!!
                val terminalDetailsMap = preCheckDetails.terminals!!
                val terminalEntities = ArrayList<AirportTerminal>()

                // Terminals whose checkpoint map is null or empty are not stored; the response's
                // own dayOfWeek takes precedence over the requested one.
                terminalDetailsMap.forEach {
                    if (!it.value.checkpoints.isNullOrEmpty()) {
                        terminalEntities.add(AirportTerminal(
                            terminalName = it.key, airportId = airportId,
                            dayOfWeek = preCheckDetails.dayOfWeek ?: dayOfWeek, lastUpdate = Date()))
                    }
                }

                // Write the airport terminal data
                airportTerminalDao.insert(terminalEntities.toTypedArray())

                // Delete old checkpoint data before writing new data.
                terminalCheckpointDao.deleteOldCheckpoints()

                // Terminals without checkpoints contribute nothing here, so every checkpoint
                // belongs to a terminal that was inserted just above, which is what the lookup
                // below depends on.
                val checkpointEntities = ArrayList<TerminalCheckPoint>()
                
                terminalDetailsMap.forEach { terminal ->
                    (terminal.value.checkpoints ?: hashMapOf()).forEach {
                        // Terminal ids are looked up by name among the day's terminals after the
                        // insert above, so that insert must complete first for the !! below to
                        // succeed.
                        val airportTerminalId = airportTerminalDao.getTerminalsByAirportAndDayOfWeek(
                            airportId, preCheckDetails.dayOfWeek ?: dayOfWeek)
                            .firstOrNull { it.terminalName == terminal.key }?.airportTerminalId

                        // The terminal lookup queries the DAO again for every checkpoint, so a
                        // terminal with three checkpoints is looked up three times.
                        checkpointEntities.add(TerminalCheckPoint(
                            checkPointName = it.value.checkpointName,
                            precheckHours = it.value.hours,
                            parentTerminalId = airportTerminalId!!))
                    }
                }

                // Inserted after deleteOldCheckpoints, so the new checkpoints survive that
                // deletion.
                terminalCheckpointDao.insert(checkpointEntities.toTypedArray())
            }
        } catch (t: Throwable) {
            Log.e("fetchAirportPrecheckDet", t.message ?: "")
        }
    }
    
    suspend fun fetchAirportWaitTimeDataIfNewLogin(shortCode: String) = withContext(Dispatchers.IO) {
        val airport = getAirport(shortCode) ?: return@withContext

        // As with terminals, only the first wait-time row's lastUpdate decides whether the cache
        // is stale.
        val results = airportWaitTimesDao.getAirportWaitTimes(airport.airportId)
        val lastUpdateTime = results.firstOrNull()?.lastUpdate

        // Safe for the same reason as the PreCheck check: a non-null lastUpdateTime means first()
        // exists and its lastUpdate is set.
        if (lastUpdateTime == null || preferences.lastLogin > results.first().lastUpdate!!.time) {
            // There's no record or the last update occurred before the
            // most recent login, so let's fetch fresh data
            fetchAirportWaitTimeData(shortCode)
        }
    }
    
    private suspend fun fetchAirportWaitTimeData(shortCode: String) = withContext(Dispatchers.IO) {
        try {
            val response = tsaGovService.getAirportWaitTimes(shortCode)

            if (!response.isSuccessful || response.body()?.data == null) {
                return@withContext Log.e("fetchAirportWaitTimeDat", "Unsuccessful API call")
            }

            GlobalScope.launch {
                // Both !! are covered by the data null check above.
                val airportWaitTimesList = response.body()!!.data!!

                val entities = ArrayList<AirportWaitTimes>()

                airportWaitTimesList.forEach { airportWaitTimes ->
                    val airport = airportDao.getAirportByShortCode(shortCode)

                    entities.add(AirportWaitTimes(
                        day = airportWaitTimes.day,
                        hour = airportWaitTimes.hour,
                        maxPrecheckWait = airportWaitTimes.maxPrecheckWait,
                        maxStandardWait = airportWaitTimes.maxStandardWait,
                        lastUpdate = Date(),
                        airportId = airport?.airportId))
                }

                airportWaitTimesDao.insert(entities.toTypedArray())
            }
        } catch (t: Throwable) {
            Log.e("fetchAirportWaitTimeDat", t.message ?: "")
        }
    }
    
    /**
     * The body is a list of string maps, and only the "Updated" entry of the first map is read. It
     * is treated as seconds and multiplied by 1000 for Date, so "60" becomes Date(60000). A
     * missing body, map or key gives 0, which is the epoch.
     */
    internal fun getAirportsLastUpdate(progress: ((Double) -> Unit)? = null, completion: (Result<Date>) -> Unit) {
        tsaGovService.getAirportsLastUpdateCall().enqueue(object: Callback<List<HashMap<String, String>?>> {
            override fun onResponse(call: Call<List<HashMap<String, String>?>>, response: Response<List<HashMap<String, String>?>>) {
                if (response.isSuccessful) {
                    val airportLastUpdateMap: Map<String, String>? = response.body()?.firstOrNull()
                    val timeLong = airportLastUpdateMap?.get("Updated")?.toLong() ?: 0L
                    completion(Result.success(Date(timeLong * 1000)))
                } else {
                    // The failure message is the errorBody's string form, not its content.
                    completion(Result.failure(Error("${response.errorBody()}")))
                }
            }

            // Network and parsing errors arrive here and are passed through unchanged.
            override fun onFailure(call: Call<List<HashMap<String, String>?>>, t: Throwable) {
                completion(Result.failure(t))
            }
        })
    }
    
    /**
     * A successful response with no body or no airports list completes with success(null), and
     * entries whose airport is null are dropped.
     */
    internal fun getAllAirports(progress: ((Double) -> Unit)? = null, completion: (Result<List<Airport>?>) -> Unit) {
        tsaGovService.getAllAirportsCall().enqueue(object: Callback<AirportResponse> {
            override fun onResponse(call: Call<AirportResponse>, response: Response<AirportResponse>) {
                if (response.isSuccessful) {
                    val mappedResponse = response.body()
                    val airportsList = mappedResponse?.airports?.mapNotNull { it.airport }

                    completion(Result.success(airportsList))
                } else {
                    completion(Result.failure(Error("${response.errorBody()}")))
                }
            }

            override fun onFailure(call: Call<AirportResponse>, t: Throwable) {
                completion(Result.failure(t))
            }
        })
    }
    
    /**
     * Airports are added one after another on the IO dispatcher, and onCompletion runs on that
     * background thread only after the last one.
     */
    internal fun addAirports(airports: List<Airport>, overwrite: Boolean = false, onCompletion: () -> Unit = {}) {
        GlobalScope.launch(Dispatchers.IO) {
            airports.forEach {
                addAirport(it, overwrite)
            }
            onCompletion()
        }
    }
    
    /**
     * Returns the inserted airport when its shortCode is new, null when it exists and overwrite is
     * false, and otherwise whatever updateAirport returns.
     */
    internal suspend fun addAirport(airport: Airport, overwrite: Boolean = false) : Airport? {
        val id = airport.shortCode
        val query = airportDao.getAirportByShortCode(id)
        
        return if (query == null) {
            airportDao.insert(airport)
            return airport
        } else if (!overwrite) {
            null
        } else {
            updateAirport(airport)
        }
    }
    
    /**
     * Returns null if no cached row has this shortCode, in which case nothing is written.
     */
    internal suspend fun updateAirport(airport: Airport): Airport? {
        val id = airport.shortCode
        val existingAirport = airportDao.getAirportByShortCode(id) ?: return null

        // Retain important fields from the existing record
        airport.apply {
            airportId = existingAirport.airportId
            order = existingAirport.order
            views = existingAirport.views
            isFavorite = existingAirport.isFavorite
        }

        airportDao.update(airport)
        return airport
    }

    /**
     * Deletes the row that matches the given entity, with no shortCode lookup first.
     */
    internal suspend fun deleteAirport(core: Airport) {
        airportDao.delete(core)
    }
}
