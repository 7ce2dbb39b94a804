/*
 * Builds an AskTSARepository from a TSAGovApi and an AskTSAHoursDao, each obtained from its
 * Provider when get() is called. The constructor and create only store the providers. newInstance
 * does the construction and can be called directly with values that already exist.
 */
package gov.welsarix.mytsa.repository;

import dagger.internal.Factory;

import gov.welsarix.mytsa.database.daos.AskTSAHoursDao;
import gov.welsarix.mytsa.networking.TSAGovApi;

import javax.inject.Provider;

public final class AskTSARepository_Factory implements Factory<AskTSARepository> {
  private final Provider<TSAGovApi> tsaGovServiceProvider;

  private final Provider<AskTSAHoursDao> askTSAHoursDaoProvider;

  public AskTSARepository_Factory(Provider<TSAGovApi> tsaGovServiceProvider,
      Provider<AskTSAHoursDao> askTSAHoursDaoProvider) {
    this.tsaGovServiceProvider = tsaGovServiceProvider;
    this.askTSAHoursDaoProvider = askTSAHoursDaoProvider;
  }

  @Override
  public AskTSARepository get() {
    // Both providers are resolved on every call, so this factory produces a new repository each
    // time and keeps no reference to earlier ones.
    return newInstance(tsaGovServiceProvider.get(), askTSAHoursDaoProvider.get());
  }

  public static AskTSARepository_Factory create(Provider<TSAGovApi> tsaGovServiceProvider,
      Provider<AskTSAHoursDao> askTSAHoursDaoProvider) {
    return new AskTSARepository_Factory(tsaGovServiceProvider, askTSAHoursDaoProvider);
  }

  public static AskTSARepository newInstance(TSAGovApi tsaGovService,
      AskTSAHoursDao askTSAHoursDao) {
    return new AskTSARepository(tsaGovService, askTSAHoursDao);
  }
}
