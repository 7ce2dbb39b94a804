/*
 * Stores Ask TSA hour rows keyed by a day value. getAskTSA fetches the row for one day, and getAll
 * streams all rows sorted by that column.
 */
package gov.welsarix.mytsa.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.welsarix.mytsa.database.entities.AskTSAHour

@Dao
interface AskTSAHoursDao : BaseDao<AskTSAHour> {

    @Query("SELECT * FROM ask_tsa_hours where day =:dayType")
    suspend fun getAskTSA(dayType: String) : AskTSAHour

    @Query("SELECT * FROM ask_tsa_hours order by day ASC")
    fun getAll() : LiveData<List<AskTSAHour>>

    @Query("delete from ask_tsa_hours")
    suspend fun deleteAll()
}
