package gov.welsarix.mytsa.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import java.util.HashMap

/**
 * precheckHours and parentTerminalId are nullable, so callers must handle both missing.
 * lastUpdated is the day written, as yyyy-MM-dd text, which deleteOldCheckpoints compares with
 * SQLite's date().
 */
@Entity(tableName = "terminal_checkpoints")
data class TerminalCheckPoint(@PrimaryKey(autoGenerate = true) val terminalCheckpointId: Int = 0,
                         @ColumnInfo(name = "name") val checkPointName: String?,
                         val precheckHours: HashMap<Int, String>?,
                         val parentTerminalId : Int?,
                         val lastUpdated: String = "%tF".format(Date()))
