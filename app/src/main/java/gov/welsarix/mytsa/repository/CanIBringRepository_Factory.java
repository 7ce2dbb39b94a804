/*
 * Builds a CanIBringRepository from a TSAGovApi and a CanIBringItemDao. get() resolves both
 * Providers at call time and passes them to newInstance. The constructor and create only store the
 * providers, so neither dependency is touched until a repository is actually requested.
 */
package gov.welsarix.mytsa.repository;

import dagger.internal.Factory;

import gov.welsarix.mytsa.database.daos.CanIBringItemDao;
import gov.welsarix.mytsa.networking.TSAGovApi;

import javax.inject.Provider;

public final class CanIBringRepository_Factory implements Factory<CanIBringRepository> {
  private final Provider<TSAGovApi> tsaGovServiceProvider;

  private final Provider<CanIBringItemDao> itemDaoProvider;

  public CanIBringRepository_Factory(Provider<TSAGovApi> tsaGovServiceProvider,
      Provider<CanIBringItemDao> itemDaoProvider) {
    this.tsaGovServiceProvider = tsaGovServiceProvider;
    this.itemDaoProvider = itemDaoProvider;
  }

  @Override
  public CanIBringRepository get() {
    // A new repository is constructed on each call, and whether the API and DAO instances are
    // shared is left to their providers.
    return newInstance(tsaGovServiceProvider.get(), itemDaoProvider.get());
  }

  public static CanIBringRepository_Factory create(Provider<TSAGovApi> tsaGovServiceProvider,
      Provider<CanIBringItemDao> itemDaoProvider) {
    return new CanIBringRepository_Factory(tsaGovServiceProvider, itemDaoProvider);
  }

  public static CanIBringRepository newInstance(TSAGovApi tsaGovService,
      CanIBringItemDao itemDao) {
    return new CanIBringRepository(tsaGovService, itemDao);
  }
}
