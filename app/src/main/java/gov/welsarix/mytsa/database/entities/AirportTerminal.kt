package gov.welsarix.mytsa.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The foreign key means inserting a terminal whose airportId names no existing Airport row
 * fails; a null airportId is allowed.
 */
@Entity(
    tableName = "airport_terminals",
    foreignKeys = [ForeignKey(
        entity = Airport::class,
        childColumns = ["airportId"],
        parentColumns = ["id"]
    )],

    indices = [Index("airportId"), Index(value = ["name", "airportId"], unique = true)]
)
/**
 * Keep stops shrinking from renaming this class, which Room reads by reflection.
 */
@Keep
data class AirportTerminal(
    @PrimaryKey(autoGenerate = true) val airportTerminalId: Int = 0,
    @ColumnInfo(name = "name") val terminalName: String,
    val airportId: Int?,
    val dayOfWeek: String? = null,
    val lastUpdate: Date = Date()
)
