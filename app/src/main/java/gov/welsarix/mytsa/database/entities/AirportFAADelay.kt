package gov.welsarix.mytsa.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Row per airport delay flag; pAirportId has no foreign key here, so it is not checked against
 * Airport.
 */
@Entity(tableName = "airport_faa_delay")
data class AirportFAADelay(
    @PrimaryKey val airportFAADelayId: Int,
    val delay: Boolean?,
    val pAirportId: Int?,
    val lastUpdate: Date? = null
)
