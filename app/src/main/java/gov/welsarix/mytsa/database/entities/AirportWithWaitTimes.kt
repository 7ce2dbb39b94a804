/*
 * Room query result pairing one Airport with its wait-time rows.
 */
package gov.welsarix.mytsa.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Filled with AirportWaitTimes rows whose airportId equals airport.id, or empty when none match.
 */
data class AirportWithWaitTimes(@Embedded val airport: Airport,
                                @Relation(parentColumn = "id", entityColumn = "airportId")
                                val waitTimes: List<AirportWaitTimes>)
