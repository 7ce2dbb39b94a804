/*
 * Room entity storing airlines, keyed by airlineId, with a name.
 */
package gov.welsarix.mytsa.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Airline(
    @PrimaryKey val airlineId: Int,
    val name: String
)
