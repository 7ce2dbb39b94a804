/*
 * Reads and updates the airports table for full, favourite and recent lists, on top of the shared
 * insert, update and delete calls. Callers observe the methods that return LiveData, and these
 * re-query whenever the table changes. Suspend methods run once from a coroutine. Ordering state
 * lives in the isFavorite, favoriteOrder and airportOrder columns: the update queries write them
 * and the ordered lists read them back.
 */
package gov.welsarix.mytsa.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.database.entities.AirportWithAirlines
import gov.welsarix.mytsa.database.entities.AirportWithAllData
import gov.welsarix.mytsa.database.entities.AirportWithTerminals
import gov.welsarix.mytsa.database.entities.AirportWithWaitTimes
import java.util.Date

@Dao
interface AirportDao : BaseDao<Airport> {

    @Query("SELECT * FROM airports where shortCode =:airportCode")
    fun getAirportWithAllDataByShortCode(airportCode : String) : LiveData<AirportWithAllData>

    @Query("SELECT * FROM airports where shortCode =:airportCode")
    fun getAirportWithWaitTimesByShortCode(airportCode : String) : LiveData<AirportWithWaitTimes>

    @Transaction
    @Query("SELECT * FROM airports")
    suspend fun getAirportsWithAirlines(): List<AirportWithAirlines>

    @Transaction
    @Query("SELECT * FROM airports")
    suspend fun getAirportsWithWaitTimes(): List<AirportWithWaitTimes>

    @Transaction
    @Query("SELECT * FROM airports")
    suspend fun getAirportsWithTerminals(): List<AirportWithTerminals>

    @Query("SELECT * FROM airports order by airportOrder asc")
    fun getAll() : LiveData <List<Airport>>

    /**
     * This method is neither suspend nor LiveData, so it blocks the calling thread. Room rejects
     * it on the main thread unless the builder allows that.
     */
    @Query("SELECT * FROM airports where shortCode =:airportCode")
    fun getAirportByShortCode(airportCode : String) : Airport

    @Query("SELECT * FROM airports WHERE isFavorite = 1 order by favoriteOrder asc")
    fun getFavoriteAirports() : LiveData <List<Airport>>

    /**
     * Despite the name, rows come ordered by airportOrder, not by lastRecent.
     */
    @Query("SELECT * FROM airports WHERE isFavorite = 0 order by airportOrder asc")
    fun getRecentAirportsInOrder() : LiveData <List<Airport>>

    @Query("Update airports set isFavorite = 1, favoriteOrder =:order where shortCode =:code")
    suspend fun favoriteAirport(code: String, order: Int)

    /**
     * favoriteOrder keeps its old value; the favourites list does not read it because it filters
     * on isFavorite = 1.
     */
    @Query("Update airports set isFavorite = 0 where shortCode=:code")
    suspend fun unfavoriteAirport(code: String)

    @Update
    suspend fun updateAll(airports: Array<Airport>)

    @Query("Update airports set airportOrder = :order where shortCode = :shortCode")
    suspend fun setAirportOrder(shortCode: String, order: Int)

    @Query("Update airports set lastRecent=:date where shortCode =:shortCode")
    suspend fun updateRecentAirport(shortCode: String, date: Date)

    @Query("delete from airports")
    suspend fun deleteAll()
}
