package gov.welsarix.mytsa.database.entities

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Airlines are matched through AirportAirlineCrossRef, joining Airport.id to Airline.name rather
 * than to an airline id.
 */
@Keep
data class AirportWithAirlines(
    @Embedded val airport: Airport,
    @Relation(
        parentColumn = "id",
        entityColumn = "name",
        entity = Airline::class,
        associateBy = Junction(AirportAirlineCrossRef::class)
    )
    val airlines: List<Airline>
)
