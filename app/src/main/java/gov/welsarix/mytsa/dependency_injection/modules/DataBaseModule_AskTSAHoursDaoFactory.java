/*
 * Supplies AskTSAHoursDao from the module's askTSAHoursDao method. The method receives the
 * database taken from the provider on each get, and a null return fails at once with
 * NullPointerException.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.welsarix.mytsa.database.MyTsaDatabase;
import gov.welsarix.mytsa.database.daos.AskTSAHoursDao;

import javax.inject.Provider;

public final class DataBaseModule_AskTSAHoursDaoFactory implements Factory<AskTSAHoursDao> {
  private final DataBaseModule module;

  private final Provider<MyTsaDatabase> dbProvider;

  public DataBaseModule_AskTSAHoursDaoFactory(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AskTSAHoursDao get() {
    // The lookup happens per call, so the database provider is not consulted until a DAO is
    // actually requested.
    return askTSAHoursDao(module, dbProvider.get());
  }

  public static DataBaseModule_AskTSAHoursDaoFactory create(DataBaseModule module,
      Provider<MyTsaDatabase> dbProvider) {
    return new DataBaseModule_AskTSAHoursDaoFactory(module, dbProvider);
  }

  /**
   * The module itself decides how the DAO is obtained from the database; this helper only forwards
   * and checks the result.
   */
  public static AskTSAHoursDao askTSAHoursDao(DataBaseModule instance, MyTsaDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.askTSAHoursDao(db));
  }
}
