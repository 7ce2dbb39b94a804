/*
 * Builds the Room database named mytsa_database from the Application given to the constructor and
 * exposes each of its DAOs. Every DAO provider takes the singleton MyTsaDatabase, so all DAOs in a
 * component come from the same database instance.
 */
package gov.welsarix.mytsa.dependency_injection.modules

import android.app.Application

import androidx.room.Room

import dagger.Module
import dagger.Provides

import gov.welsarix.mytsa.database.MyTsaDatabase
import gov.welsarix.mytsa.database.daos.AirportDao
import gov.welsarix.mytsa.database.daos.AirportFAADelayDao
import gov.welsarix.mytsa.database.daos.AirportTerminalDao
import gov.welsarix.mytsa.database.daos.AirportWaitTimesDao
import gov.welsarix.mytsa.database.daos.AskTSAHoursDao
import gov.welsarix.mytsa.database.daos.CanIBringItemDao
import gov.welsarix.mytsa.database.daos.TerminalCheckPointDao

import javax.inject.Singleton

@Module
class DataBaseModule(private val application: Application) {

    init {
        provideMyTsaDatabase()
    }

    @Provides @Singleton
    fun provideMyTsaDatabase(): MyTsaDatabase {
        // Locks on the module, so concurrent direct calls build databases one at a time;
        // @Singleton makes Dagger call it once per component.
        synchronized(this){
            return Room.databaseBuilder(application, MyTsaDatabase::class.java, "mytsa_database").build()
        }
    }

    @Provides @Singleton
    fun provideAirportDao(db : MyTsaDatabase): AirportDao{
        return db.airportDao()
    }

    @Provides @Singleton
    fun provideAirportTerminalDao(db : MyTsaDatabase): AirportTerminalDao{
        return db.airportTerminalDao()
    }

    @Provides @Singleton
    fun provideCanIBringItemDao(db: MyTsaDatabase): CanIBringItemDao {
        return db.canIBringItemDao()
    }

    @Provides @Singleton
    fun airportWaitTimesDao(db: MyTsaDatabase): AirportWaitTimesDao {
        return db.waitTimesDao()
    }

    @Provides @Singleton
    fun airportFAADelayDao(db: MyTsaDatabase): AirportFAADelayDao {
        return db.faaDelayDao()
    }

    @Provides @Singleton
    fun provideTerminalCheckPointDao(db: MyTsaDatabase): TerminalCheckPointDao {
        return db.terminalCheckPointDao()
    }

    @Provides @Singleton
    fun askTSAHoursDao(db: MyTsaDatabase): AskTSAHoursDao {
        return db.askTSAHoursDao()
    }
}
