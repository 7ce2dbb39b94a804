/*
 * Stores wait-time rows keyed by airportId. One airport can hold several rows, so
 * getAirportWaitTimes returns a list, while getAll streams every row ordered by airportId.
 */
package gov.welsarix.mytsa.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.welsarix.mytsa.database.entities.AirportWaitTimes

@Dao
interface AirportWaitTimesDao : BaseDao<AirportWaitTimes> {

    @Query("SELECT * FROM airport_wait_times order by airportId asc")
    fun getAll() : LiveData<List<AirportWaitTimes>>

    @Query("SELECT * FROM airport_wait_times where airportId =:airportId")
    suspend fun getAirportWaitTimes(airportId: Int) : List<AirportWaitTimes>

    @Query("delete from airport_wait_times")
    suspend fun deleteAll()
}
