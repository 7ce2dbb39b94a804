/*
 * Supplies AirportTerminalDao: the stored DataBaseModule turns the MyTsaDatabase from the provider
 * into the DAO, and the static helper checks the result. Each get repeats both the provider lookup
 * and the module call. Any sharing of the DAO therefore depends on the module and the database
 * provider.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.welsarix.mytsa.database.MyTsaDatabase;
import gov.welsarix.mytsa.database.daos.AirportTerminalDao;

import javax.inject.Provider;

public final class DataBaseModule_ProvideAirportTerminalDaoFactory implements Factory<AirportTerminalDao> {
  private final DataBaseModule module;

  private final Provider<MyTsaDatabase> dbProvider;

  public DataBaseModule_ProvideAirportTerminalDaoFactory(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AirportTerminalDao get() {
    // The database is resolved first, then the module and database go to the checking helper.
    return provideAirportTerminalDao(module, dbProvider.get());
  }

  public static DataBaseModule_ProvideAirportTerminalDaoFactory create(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    return new DataBaseModule_ProvideAirportTerminalDaoFactory(module, dbProvider);
  }

  public static AirportTerminalDao provideAirportTerminalDao(DataBaseModule instance,
      MyTsaDatabase db) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAirportTerminalDao(db));
  }
}
