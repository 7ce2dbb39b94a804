/*
 * Assembles an AirportRepository from eight dependencies: the TSAGovApi and FAAApi clients, five
 * DAOs and Preferences. Each is held as a Provider and resolved only when get() runs, in the order
 * the repository constructor declares them. The constructor and create only store the providers,
 * and newInstance is the single place that calls the AirportRepository constructor. A change to
 * that constructor's parameters must be mirrored in the fields, both entry points and newInstance.
 */
package gov.welsarix.mytsa.repository;

import dagger.internal.Factory;

import gov.welsarix.mytsa.database.daos.AirportDao;
import gov.welsarix.mytsa.database.daos.AirportFAADelayDao;
import gov.welsarix.mytsa.database.daos.AirportTerminalDao;
import gov.welsarix.mytsa.database.daos.AirportWaitTimesDao;
import gov.welsarix.mytsa.database.daos.TerminalCheckPointDao;
import gov.welsarix.mytsa.dependency_injection.Preferences;
import gov.welsarix.mytsa.networking.FAAApi;
import gov.welsarix.mytsa.networking.TSAGovApi;

import javax.inject.Provider;

public final class AirportRepository_Factory implements Factory<AirportRepository> {
  /**
   * Providers are stored instead of values, so building this factory does not require any client,
   * DAO or Preferences object to exist yet.
   */
  private final Provider<TSAGovApi> tsaGovServiceProvider;

  private final Provider<AirportDao> airportDaoProvider;

  private final Provider<AirportWaitTimesDao> airportWaitTimesDaoProvider;

  private final Provider<AirportFAADelayDao> airportFAADelayDaoProvider;

  private final Provider<AirportTerminalDao> airportTerminalDaoProvider;

  private final Provider<TerminalCheckPointDao> terminalCheckpointDaoProvider;

  private final Provider<FAAApi> faaApiProvider;

  private final Provider<Preferences> preferencesProvider;

  public AirportRepository_Factory(Provider<TSAGovApi> tsaGovServiceProvider,
      Provider<AirportDao> airportDaoProvider,
      Provider<AirportWaitTimesDao> airportWaitTimesDaoProvider,
      Provider<AirportFAADelayDao> airportFAADelayDaoProvider,
      Provider<AirportTerminalDao> airportTerminalDaoProvider,
      Provider<TerminalCheckPointDao> terminalCheckpointDaoProvider,
      Provider<FAAApi> faaApiProvider, Provider<Preferences> preferencesProvider) {
    this.tsaGovServiceProvider = tsaGovServiceProvider;
    this.airportDaoProvider = airportDaoProvider;
    this.airportWaitTimesDaoProvider = airportWaitTimesDaoProvider;
    this.airportFAADelayDaoProvider = airportFAADelayDaoProvider;
    this.airportTerminalDaoProvider = airportTerminalDaoProvider;
    this.terminalCheckpointDaoProvider = terminalCheckpointDaoProvider;
    this.faaApiProvider = faaApiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AirportRepository get() {
    // All eight providers are resolved on each call, so each call builds a fresh repository. Every
    // argument has a distinct type, so putting one in the wrong position fails to compile instead
    // of silently wiring the wrong DAO or API.
    return newInstance(tsaGovServiceProvider.get(), airportDaoProvider.get(), airportWaitTimesDaoProvider.get(), airportFAADelayDaoProvider.get(), airportTerminalDaoProvider.get(), terminalCheckpointDaoProvider.get(), faaApiProvider.get(), preferencesProvider.get());
  }

  public static AirportRepository_Factory create(Provider<TSAGovApi> tsaGovServiceProvider,
      Provider<AirportDao> airportDaoProvider,
      Provider<AirportWaitTimesDao> airportWaitTimesDaoProvider,
      Provider<AirportFAADelayDao> airportFAADelayDaoProvider,
      Provider<AirportTerminalDao> airportTerminalDaoProvider,
      Provider<TerminalCheckPointDao> terminalCheckpointDaoProvider,
      Provider<FAAApi> faaApiProvider, Provider<Preferences> preferencesProvider) {
    // Does the same as calling the public constructor and keeps the parameter order unchanged.
    return new AirportRepository_Factory(tsaGovServiceProvider, airportDaoProvider, airportWaitTimesDaoProvider, airportFAADelayDaoProvider, airportTerminalDaoProvider, terminalCheckpointDaoProvider, faaApiProvider, preferencesProvider);
  }

  public static AirportRepository newInstance(TSAGovApi tsaGovService, AirportDao airportDao,
      AirportWaitTimesDao airportWaitTimesDao, AirportFAADelayDao airportFAADelayDao,
      AirportTerminalDao airportTerminalDao, TerminalCheckPointDao terminalCheckpointDao,
      FAAApi faaApi, Preferences preferences) {
    // Called with ready values, this skips the Providers entirely, which lets a caller build the
    // repository with substitute DAOs or APIs.
    return new AirportRepository(tsaGovService, airportDao, airportWaitTimesDao, airportFAADelayDao, airportTerminalDao, terminalCheckpointDao, faaApi, preferences);
  }
}
