/*
 * Supplies MyTsaDatabase by calling the stored DataBaseModule's provideMyTsaDatabase, which takes
 * no arguments. Each get repeats that call.
 */
package gov.welsarix.mytsa.dependency_injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.welsarix.mytsa.database.MyTsaDatabase;

public final class DataBaseModule_ProvideMyTsaDatabaseFactory implements Factory<MyTsaDatabase> {
  private final DataBaseModule module;

  public DataBaseModule_ProvideMyTsaDatabaseFactory(DataBaseModule module) {
    this.module = module;
  }

  @Override
  public MyTsaDatabase get() {
    // Whether repeated gets return one database or several is decided by the module method, not by
    // this factory.
    return provideMyTsaDatabase(module);
  }

  public static DataBaseModule_ProvideMyTsaDatabaseFactory create(DataBaseModule module) {
    return new DataBaseModule_ProvideMyTsaDatabaseFactory(module);
  }

  public static MyTsaDatabase provideMyTsaDatabase(DataBaseModule instance) {
    // A null from the module is rejected with NullPointerException, so injected database
    // references are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideMyTsaDatabase());
  }
}
