/*
 * Creates a SectionTextRepository from a TSAGovApi resolved through a Provider inside get().
 * newInstance performs the construction, and nothing is cached between calls.
 */
package gov.welsarix.mytsa.repository;

import dagger.internal.Factory;

import gov.welsarix.mytsa.networking.TSAGovApi;

import javax.inject.Provider;

public final class SectionTextRepository_Factory implements Factory<SectionTextRepository> {
  private final Provider<TSAGovApi> tsaGovApiProvider;

  public SectionTextRepository_Factory(Provider<TSAGovApi> tsaGovApiProvider) {
    this.tsaGovApiProvider = tsaGovApiProvider;
  }

  @Override
  public SectionTextRepository get() {
    return newInstance(tsaGovApiProvider.get());
  }

  public static SectionTextRepository_Factory create(Provider<TSAGovApi> tsaGovApiProvider) {
    return new SectionTextRepository_Factory(tsaGovApiProvider);
  }

  /**
   * Static, so callers holding a TSAGovApi can build the repository without a Provider.
   */
  public static SectionTextRepository newInstance(TSAGovApi tsaGovApi) {
    return new SectionTextRepository(tsaGovApi);
  }
}
