package gov.welsarix.mytsa.database.entities

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills checkpoints with every TerminalCheckPoint whose parentTerminalId equals this
 * terminal's airportTerminalId; none gives an empty list.
 */
@Keep
data class AirportTerminalWithTerminalCheckpoints(
    @Embedded val airportTerminal: AirportTerminal,
    @Relation(
        parentColumn = "airportTerminalId",
        entityColumn = "parentTerminalId"
    )
    val checkpoints: List<TerminalCheckPoint>
)
