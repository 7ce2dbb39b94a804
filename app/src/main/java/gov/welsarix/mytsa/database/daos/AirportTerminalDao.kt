/*
 * Queries airport terminals, where a row's dayOfWeek is either blank, marking a day-independent
 * entry, or names a day. The two lookups below each select one of these kinds.
 */
package gov.welsarix.mytsa.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import gov.welsarix.mytsa.database.entities.AirportTerminal
import gov.welsarix.mytsa.database.entities.AirportTerminalWithTerminalCheckpoints

@Dao
interface AirportTerminalDao: BaseDao<AirportTerminal> {

    @Query("SELECT * FROM airport_terminals")
    fun getAll(): LiveData<List<AirportTerminal>>

    @Transaction
    @Query("SELECT * FROM airport_terminals")
    suspend fun getTerminalCheckpoints(): List<AirportTerminalWithTerminalCheckpoints>

    @Query("delete from airport_terminals")
    suspend fun deleteAll()

    /**
     * Only rows whose dayOfWeek is empty or NULL match, so day-specific rows with the same name
     * are skipped.
     */
    @Query("SELECT * FROM airport_terminals Where airportId =:airportId and name =:name and (dayOfWeek = '' or dayOfWeek is null)")
    suspend fun getTerminalByAirportAndName(airportId: Int, name: String): AirportTerminal

    /**
     * Passing '' returns blank-day rows but never NULL ones, since NULL = '' is not true in SQL.
     */
    @Query("SELECT * FROM airport_terminals Where airportId =:airportId and dayOfWeek =:dayOfWeek")
    suspend fun getTerminalsByAirportAndDayOfWeek(airportId: Int, dayOfWeek: String): List<AirportTerminal>

}
