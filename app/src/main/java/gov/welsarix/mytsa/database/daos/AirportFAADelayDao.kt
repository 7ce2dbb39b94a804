/*
 * Reads and clears stored FAA delay rows keyed by airportId. getAll streams every row in airportId
 * order, and getAirportFAADelay fetches the single row for one airport.
 */
package gov.welsarix.mytsa.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.welsarix.mytsa.database.entities.AirportFAADelay

@Dao
interface AirportFAADelayDao : BaseDao<AirportFAADelay> {

    @Query("SELECT * FROM airport_faa_delays order by airportId asc")
    fun getAll() : LiveData<List<AirportFAADelay>>

    @Query("SELECT * FROM airport_faa_delays where airportId =:airportId")
    suspend fun getAirportFAADelay(airportId: Int) : AirportFAADelay

    @Query("delete from airport_faa_delays")
    suspend fun deleteAll()
}
