/*
 * Gives every DAO shared insert, update and delete calls, with rows matched by primary key.
 */
package gov.welsarix.mytsa.database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface BaseDao<T> {

    /**
     * REPLACE deletes any row that clashes on a key and inserts the new one, so re-inserting a row
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: Array<T>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(entity: T)

    @Delete
    suspend fun delete(entities: Array<T>)

    @Delete
    suspend fun delete(entity: T)
}
