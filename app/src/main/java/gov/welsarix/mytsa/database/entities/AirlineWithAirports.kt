package gov.welsarix.mytsa.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class AirlineWithAirports(
    // The parent singular airline this list of airports is being generated for
    @Embedded val airline: Airline,

    // The list of airports associated with the above airline
    @Relation(
        parentColumn = "airlineId",
        entityColumn = "airportId",
    )
    val airports: List<Airport>
)
