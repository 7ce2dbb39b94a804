package gov.welsarix.mytsa.database.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * airportId must match an existing Airport id or be null; the index keeps the foreign key check
 * and per-airport lookups from scanning the table.
 */
@Entity(tableName = "airport_wait_times",
            foreignKeys = [ForeignKey(
       entity = Airport::class,
        childColumns = ["airportId"],
        parentColumns = ["id"]
    )],
        indices = [Index("airportId"), Index(value = ["day", "hour", "airportId"], unique = true)])
data class AirportWaitTimes(
    @PrimaryKey(autoGenerate = true) val airportWaitTimesId: Int = 0,
    val day: String?,
    val hour: Int? = 0,
    val maxPrecheckWait: Int? = 0,
    val maxStandardWait: Int? = 0,
    val lastUpdate: Date? = null,
    val airportId: Int?
)
