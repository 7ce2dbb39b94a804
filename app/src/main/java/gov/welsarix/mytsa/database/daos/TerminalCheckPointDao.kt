/*
 * Manages terminal checkpoint rows through a name lookup, a LiveData list of every row, and
 * deletes that either clear all rows or prune stale ones.
 */
package gov.welsarix.mytsa.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.welsarix.mytsa.database.entities.TerminalCheckPoint

@Dao
interface TerminalCheckPointDao: BaseDao<TerminalCheckPoint> {

    /**
     * date('now', '-2 day') yields UTC 'YYYY-MM-DD' text for two days back, and each lastUpdated
     * value is compared against it.
     */
    @Query("delete from terminal_checkpoints where lastUpdated < date('now', '-2 day')")
    suspend fun deleteOldCheckpoints()

    @Query("Select * from terminal_checkpoints where name =:name")
    suspend fun getCheckPointByName(name: String): TerminalCheckPoint

    @Query("SELECT * FROM terminal_checkpoints")
    fun getAll(): LiveData<List<TerminalCheckPoint>>

    @Query("delete from terminal_checkpoints")
    suspend fun deleteAll()
}
