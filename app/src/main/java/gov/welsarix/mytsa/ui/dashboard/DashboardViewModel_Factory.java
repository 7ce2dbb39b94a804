/*
 * Produces DashboardViewModel objects for Dagger by resolving a DashboardRepository and an
 * AskTSARepository from their Providers. Both are handed to the constructor in that order.
 */
package gov.welsarix.mytsa.ui.dashboard;

import dagger.internal.Factory;

import gov.welsarix.mytsa.repository.AskTSARepository;
import gov.welsarix.mytsa.repository.DashboardRepository;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<DashboardRepository> dashboardRepositoryProvider;

  private final Provider<AskTSARepository> askTSARepositoryProvider;

  public DashboardViewModel_Factory(Provider<DashboardRepository> dashboardRepositoryProvider,
      Provider<AskTSARepository> askTSARepositoryProvider) {
    this.dashboardRepositoryProvider = dashboardRepositoryProvider;
    this.askTSARepositoryProvider = askTSARepositoryProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Both repositories are fetched on every get(), so each view model gets whatever those
    // Providers return at that moment. The dashboard repository is resolved first because
    // arguments are evaluated left to right.
    return newInstance(dashboardRepositoryProvider.get(), askTSARepositoryProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<DashboardRepository> dashboardRepositoryProvider,
      Provider<AskTSARepository> askTSARepositoryProvider) {
    return new DashboardViewModel_Factory(dashboardRepositoryProvider, askTSARepositoryProvider);
  }

  public static DashboardViewModel newInstance(DashboardRepository dashboardRepository,
      AskTSARepository askTSARepository) {
    return new DashboardViewModel(dashboardRepository, askTSARepository);
  }
}
