package gov.welsarix.mytsa.database.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class AirlineWithAirports(
    // The parent singular airline this list of airports is being generated for
    @Embedded val airline: Airline,

    // The list of airports associated with the above airline, matched through AirlineAirportCrossRef
    @Relation(
        parentColumn = "airlineId",
        entityColumn = "id",
        associateBy = Junction(AirlineAirportCrossRef::class, parentColumn = "airlineId", entityColumn = "airportId")
    )
    val airports: List<Airport>
)
