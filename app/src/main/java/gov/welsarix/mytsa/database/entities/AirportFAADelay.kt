package gov.welsarix.mytsa.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Row per airport delay flag; airportId has no foreign key here, so it is not checked against
 * Airport.
 */
@Entity(tableName = "airport_faa_delays", indices = [Index(value = ["airportId"], unique = true)])
data class AirportFAADelay(
    @PrimaryKey(autoGenerate = true) val airportFAADelayId: Int = 0,
    val delay: Boolean?,
    val airportId: Int?,
    val lastUpdate: Date? = null
)
