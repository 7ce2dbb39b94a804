/*
 * Supplies TerminalCheckPointDao. get pulls MyTsaDatabase from its provider and passes it, with
 * the DataBaseModule held since construction, to provideTerminalCheckPointDao, which delegates to
 * the module. The result must be non-null or NullPointerException is thrown.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.welsarix.mytsa.database.MyTsaDatabase;
import gov.welsarix.mytsa.database.daos.TerminalCheckPointDao;

import javax.inject.Provider;

public final class DataBaseModule_ProvideTerminalCheckPointDaoFactory implements Factory<TerminalCheckPointDao> {
  private final DataBaseModule module;

  private final Provider<MyTsaDatabase> dbProvider;

  public DataBaseModule_ProvideTerminalCheckPointDaoFactory(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TerminalCheckPointDao get() {
    // Provider lookup and module call both run on every get, and neither result is cached.
    return provideTerminalCheckPointDao(module, dbProvider.get());
  }

  /**
   * create and the public constructor are equivalent: both keep the module and provider without
   * resolving anything.
   */
  public static DataBaseModule_ProvideTerminalCheckPointDaoFactory create(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    return new DataBaseModule_ProvideTerminalCheckPointDaoFactory(module, dbProvider);
  }

  public static TerminalCheckPointDao provideTerminalCheckPointDao(DataBaseModule instance,
      MyTsaDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideTerminalCheckPointDao(db));
  }
}
