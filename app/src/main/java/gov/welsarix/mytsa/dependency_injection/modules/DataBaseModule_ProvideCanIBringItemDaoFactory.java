/*
 * Supplies CanIBringItemDao by passing the MyTsaDatabase from the provider to
 * DataBaseModule.provideCanIBringItemDao, with a non-null check on what comes back.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.welsarix.mytsa.database.MyTsaDatabase;
import gov.welsarix.mytsa.database.daos.CanIBringItemDao;

import javax.inject.Provider;

public final class DataBaseModule_ProvideCanIBringItemDaoFactory implements Factory<CanIBringItemDao> {
  private final DataBaseModule module;

  private final Provider<MyTsaDatabase> dbProvider;

  public DataBaseModule_ProvideCanIBringItemDaoFactory(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CanIBringItemDao get() {
    // The provider is read on each call, so this factory keeps no DAO or database of its own.
    return provideCanIBringItemDao(module, dbProvider.get());
  }

  public static DataBaseModule_ProvideCanIBringItemDaoFactory create(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    // The factory builds nothing here; it only stores the module and provider for later get calls.
    return new DataBaseModule_ProvideCanIBringItemDaoFactory(module, dbProvider);
  }

  public static CanIBringItemDao provideCanIBringItemDao(DataBaseModule instance, MyTsaDatabase db) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCanIBringItemDao(db));
  }
}
