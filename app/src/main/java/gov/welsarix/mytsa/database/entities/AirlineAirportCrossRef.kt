/*
 * Room junction table linking airlines to airports, one row per pair, which AirlineWithAirports
 * reads through its Junction to list an airline's airports.
 */
package gov.welsarix.mytsa.database.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite primary key rejects duplicate pairs, and its index leads with airlineId, so only
 * airportId needs its own index.
 */
@Entity(
    primaryKeys = ["airlineId", "airportId"],
    foreignKeys = [
        ForeignKey(
            entity = Airline::class,
            parentColumns = ["airlineId"],
            childColumns = ["airlineId"],
            onDelete = ForeignKey.CASCADE), // Delete relationship if airline is deleted
        ForeignKey(
            entity = Airport::class,
            parentColumns = ["id"],
            childColumns = ["airportId"],
            onDelete = ForeignKey.CASCADE) // Delete relationship if airport is deleted
    ],
    indices = [Index(value = ["airportId"])]
)
data class AirlineAirportCrossRef(
    val airlineId: Long,
    val airportId: Long
)
