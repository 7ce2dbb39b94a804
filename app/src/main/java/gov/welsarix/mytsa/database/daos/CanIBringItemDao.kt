/*
 * Reads and updates the can-I-bring item list: lookups by id or name, an alphabetical list, a
 * recent list and a name search. A null search string matches nothing, because both comparisons in
 * the search yield NULL.
 */
package gov.welsarix.mytsa.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import gov.welsarix.mytsa.database.entities.CanIBringItem
import java.util.Date

@Dao
interface CanIBringItemDao: BaseDao<CanIBringItem> {
    @Query("SELECT * FROM can_i_bring_items where id = :id")
    suspend fun getItemById(id: Int): CanIBringItem

    @Query("SELECT * FROM can_i_bring_items where name = :name")
    suspend fun getItemByName(name: String): CanIBringItem

    /**
     * Returns the newest four items by lastRecent; SQLite's descending order puts rows whose
     * lastRecent is NULL last.
     */
    @Query("SELECT * FROM can_i_bring_items order by lastRecent desc limit 4")
    fun getRecentItemsInOrder() : LiveData<List<CanIBringItem>>

    @Query("SELECT * FROM can_i_bring_items order by name COLLATE NOCASE ASC")
    fun getAll() : LiveData<List<CanIBringItem>>

    // An empty query matches every item
    @Query("SELECT * FROM can_i_bring_items where ((:searchQuery) = '' OR name LIKE '%' || (:searchQuery) || '%') order by id asc")
    fun searchForItem(searchQuery: String?): LiveData<List<CanIBringItem>>

    /**
     * The Date goes through Converters as epoch milliseconds, which the recent list then sorts on.
     */
    @Query("Update can_i_bring_items set lastRecent =:date where id =:itemId")
    suspend fun updateRecentItem(itemId: Int, date: Date)

    @Query("delete from can_i_bring_items")
    suspend fun deleteAll()
}
