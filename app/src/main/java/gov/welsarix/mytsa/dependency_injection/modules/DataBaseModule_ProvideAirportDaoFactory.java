/*
 * Supplies AirportDao through DataBaseModule.provideAirportDao, passing the MyTsaDatabase resolved
 * from the provider at each get. The module instance is fixed at construction and shared by every
 * call.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.welsarix.mytsa.database.MyTsaDatabase;
import gov.welsarix.mytsa.database.daos.AirportDao;

import javax.inject.Provider;

public final class DataBaseModule_ProvideAirportDaoFactory implements Factory<AirportDao> {
  private final DataBaseModule module;

  private final Provider<MyTsaDatabase> dbProvider;

  public DataBaseModule_ProvideAirportDaoFactory(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AirportDao get() {
    // This factory caches nothing, so any reuse of the DAO depends on the module and the database
    // provider.
    return provideAirportDao(module, dbProvider.get());
  }

  public static DataBaseModule_ProvideAirportDaoFactory create(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    return new DataBaseModule_ProvideAirportDaoFactory(module, dbProvider);
  }

  public static AirportDao provideAirportDao(DataBaseModule instance, MyTsaDatabase db) {
    // A null from the module is not allowed: checkNotNullFromProvides throws NullPointerException
    // instead of returning it to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAirportDao(db));
  }
}
