/*
 * Supplies AirportWaitTimesDao. get resolves MyTsaDatabase through its provider, then hands it and
 * the stored DataBaseModule to the static airportWaitTimesDao helper. That helper calls the module
 * and rejects a null result.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.welsarix.mytsa.database.MyTsaDatabase;
import gov.welsarix.mytsa.database.daos.AirportWaitTimesDao;

import javax.inject.Provider;

public final class DataBaseModule_AirportWaitTimesDaoFactory implements Factory<AirportWaitTimesDao> {
  private final DataBaseModule module;

  private final Provider<MyTsaDatabase> dbProvider;

  public DataBaseModule_AirportWaitTimesDaoFactory(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AirportWaitTimesDao get() {
    // The module instance is fixed at construction, while the database is looked up afresh on each
    // call.
    return airportWaitTimesDao(module, dbProvider.get());
  }

  public static DataBaseModule_AirportWaitTimesDaoFactory create(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    return new DataBaseModule_AirportWaitTimesDaoFactory(module, dbProvider);
  }

  /**
   * The static form lets callers that already hold a database get the DAO without a provider. It
   * enforces the same non-null rule by throwing NullPointerException.
   */
  public static AirportWaitTimesDao airportWaitTimesDao(DataBaseModule instance,
      MyTsaDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.airportWaitTimesDao(db));
  }
}
