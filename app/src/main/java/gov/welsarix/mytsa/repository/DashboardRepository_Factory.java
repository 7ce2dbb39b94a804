/*
 * Creates a DashboardRepository whose one dependency is a TSAGovApi taken from a Provider when
 * get() runs. newInstance runs the constructor directly, and no repository is kept between calls.
 */
package gov.welsarix.mytsa.repository;

import dagger.internal.Factory;

import gov.welsarix.mytsa.networking.TSAGovApi;

import javax.inject.Provider;

public final class DashboardRepository_Factory implements Factory<DashboardRepository> {
  private final Provider<TSAGovApi> tsaGovServiceProvider;

  public DashboardRepository_Factory(Provider<TSAGovApi> tsaGovServiceProvider) {
    this.tsaGovServiceProvider = tsaGovServiceProvider;
  }

  @Override
  public DashboardRepository get() {
    return newInstance(tsaGovServiceProvider.get());
  }

  public static DashboardRepository_Factory create(Provider<TSAGovApi> tsaGovServiceProvider) {
    return new DashboardRepository_Factory(tsaGovServiceProvider);
  }

  /**
   * Static, so callers holding a TSAGovApi can build the repository without a Provider.
   */
  public static DashboardRepository newInstance(TSAGovApi tsaGovService) {
    return new DashboardRepository(tsaGovService);
  }
}
