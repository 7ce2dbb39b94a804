package gov.welsarix.mytsa.database.entities

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Airlines are matched through AirlineAirportCrossRef, joining Airport.id to Airline.airlineId.
 */
@Keep
data class AirportWithAirlines(
    @Embedded val airport: Airport,
    @Relation(
        parentColumn = "id",
        entityColumn = "airlineId",
        entity = Airline::class,
        associateBy = Junction(AirlineAirportCrossRef::class, parentColumn = "airportId", entityColumn = "airlineId")
    )
    val airlines: List<Airline>
)
