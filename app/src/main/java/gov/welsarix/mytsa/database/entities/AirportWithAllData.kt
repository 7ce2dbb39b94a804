/*
 * Room loads one airport with its wait times, FAA delay and terminals, each matched where
 * airportId equals the airport's id; each terminal brings its checkpoints.
 */
package gov.welsarix.mytsa.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * faaDelay is null when no delay row matches; the unique airportId index allows at most one.
 */
data class AirportWithAllData(
    @Embedded
    val airport: Airport,
    @Relation(
        parentColumn = "id",
        entityColumn = "airportId",
        entity = AirportWaitTimes::class
    )
    val waitTimes: List<AirportWaitTimes>,
    @Relation(
        parentColumn = "id",
        entityColumn = "airportId",
        entity = AirportFAADelay::class
    )
    val faaDelay: AirportFAADelay?,

    @Relation(
        parentColumn = "id",
        entityColumn = "airportId",
        entity = AirportTerminal::class
    )
    val terminalsWithCheckpoints: List<AirportTerminalWithTerminalCheckpoints>
)
