/*
 * Declares the Room database with nine entity tables at version 14, and applies Converters so that
 * Date and map columns can be stored. Room supplies the implementation of this abstract class and
 * of each DAO accessor. Callers reach reads and writes through the seven accessors below. Schema
 * export is off, so no schema JSON is written for migration checks.
 */
package gov.welsarix.mytsa.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import gov.welsarix.mytsa.database.daos.AirportDao
import gov.welsarix.mytsa.database.daos.AirportFAADelayDao
import gov.welsarix.mytsa.database.daos.AirportTerminalDao
import gov.welsarix.mytsa.database.daos.AirportWaitTimesDao
import gov.welsarix.mytsa.database.daos.AskTSAHoursDao
import gov.welsarix.mytsa.database.daos.CanIBringItemDao
import gov.welsarix.mytsa.database.daos.TerminalCheckPointDao
import gov.welsarix.mytsa.database.entities.Airline
import gov.welsarix.mytsa.database.entities.AirlineAirportCrossRef
import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.database.entities.AirportFAADelay
import gov.welsarix.mytsa.database.entities.AirportTerminal
import gov.welsarix.mytsa.database.entities.AirportWaitTimes
import gov.welsarix.mytsa.database.entities.AskTSAHour
import gov.welsarix.mytsa.database.entities.CanIBringItem
import gov.welsarix.mytsa.database.entities.TerminalCheckPoint

/**
 * Any change to a listed entity needs the version raised past 14. Existing installs then need a
 * migration unless the builder allows destructive fallback.
 */
@Database(entities = [Airport::class, AirportTerminal::class, TerminalCheckPoint::class,CanIBringItem::class,AskTSAHour::class,AirportFAADelay::class, AirportWaitTimes::class, Airline::class, AirlineAirportCrossRef::class], version = 14, exportSchema = false)
@TypeConverters(Converters::class)
abstract class MyTsaDatabase : RoomDatabase() {

    companion object {
        const val DATABASE_NAME = "mytsa_database"
    }
    abstract fun airportDao(): AirportDao
    abstract fun airportTerminalDao(): AirportTerminalDao
    abstract fun terminalCheckPointDao(): TerminalCheckPointDao
    abstract fun canIBringItemDao(): CanIBringItemDao
    abstract fun askTSAHoursDao(): AskTSAHoursDao
    abstract fun faaDelayDao(): AirportFAADelayDao
    abstract fun waitTimesDao(): AirportWaitTimesDao
}
