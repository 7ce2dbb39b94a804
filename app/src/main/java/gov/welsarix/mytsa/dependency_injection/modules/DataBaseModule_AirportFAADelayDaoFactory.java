/*
 * Supplies AirportFAADelayDao by asking DataBaseModule to derive it from the MyTsaDatabase
 * obtained through the stored provider. The database provider is resolved on every get. A null
 * from the module raises an error instead of being injected.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.welsarix.mytsa.database.MyTsaDatabase;
import gov.welsarix.mytsa.database.daos.AirportFAADelayDao;

import javax.inject.Provider;

public final class DataBaseModule_AirportFAADelayDaoFactory implements Factory<AirportFAADelayDao> {
  private final DataBaseModule module;

  private final Provider<MyTsaDatabase> dbProvider;

  public DataBaseModule_AirportFAADelayDaoFactory(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AirportFAADelayDao get() {
    // The database is fetched here, not in the constructor, so the provider is not touched until a
    // DAO is requested.
    return airportFAADelayDao(module, dbProvider.get());
  }

  public static DataBaseModule_AirportFAADelayDaoFactory create(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    return new DataBaseModule_AirportFAADelayDaoFactory(module, dbProvider);
  }

  public static AirportFAADelayDao airportFAADelayDao(DataBaseModule instance, MyTsaDatabase db) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.airportFAADelayDao(db));
  }
}
