/*
 * Room query result pairing one Airport with its terminals.
 */
package gov.welsarix.mytsa.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Filled with AirportTerminal rows whose airportId equals airport.id, or empty when none match.
 */
data class AirportWithTerminals(@Embedded val airport: Airport,
                                @Relation(parentColumn = "id", entityColumn = "airportId")
                                val terminals: List<AirportTerminal>)
