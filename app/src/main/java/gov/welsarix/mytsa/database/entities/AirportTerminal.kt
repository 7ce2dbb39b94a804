package gov.welsarix.mytsa.database.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The foreign key means inserting a terminal whose parentAirportId names no existing Airport row
 * fails; a null parentAirportId is allowed.
 */
@Entity(
    tableName = "airport_terminal",
    foreignKeys = [ForeignKey(
        entity = Airport::class,
        childColumns = ["parentAirportId"],
        parentColumns = ["id"]
    )],

    indices = [Index("parentAirportId")]
)
/**
 * Keep stops shrinking from renaming this class, which Room reads by reflection.
 */
@Keep
data class AirportTerminal(
    @PrimaryKey val airportTerminalId: Int,
    val terminalName: String,
    val parentAirportId: Int?,
    val dayOfWeek: String? = null,
    val lastUpdate: Date = Date()
)
