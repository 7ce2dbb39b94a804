/*
 * Builds SplashViewModel instances from four repositories and the preferences store, each taken
 * from its own provider when get runs. It takes no runtime argument, so it implements Dagger's
 * Factory and can serve wherever a plain provider of SplashViewModel is expected. The constructor
 * and create just keep the providers. get resolves them, and newInstance calls the constructor.
 */
package gov.welsarix.mytsa.ui.splash;

import dagger.internal.Factory;

import gov.welsarix.mytsa.dependency_injection.Preferences;
import gov.welsarix.mytsa.repository.AirportRepository;
import gov.welsarix.mytsa.repository.AskTSARepository;
import gov.welsarix.mytsa.repository.CanIBringRepository;
import gov.welsarix.mytsa.repository.SectionTextRepository;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AskTSARepository> askTSARepositoryProvider;

  private final Provider<CanIBringRepository> canIBringRepositoryProvider;

  private final Provider<AirportRepository> airportRepositoryProvider;

  private final Provider<SectionTextRepository> sectionTextRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  public SplashViewModel_Factory(Provider<AskTSARepository> askTSARepositoryProvider,
      Provider<CanIBringRepository> canIBringRepositoryProvider,
      Provider<AirportRepository> airportRepositoryProvider,
      Provider<SectionTextRepository> sectionTextRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.askTSARepositoryProvider = askTSARepositoryProvider;
    this.canIBringRepositoryProvider = canIBringRepositoryProvider;
    this.airportRepositoryProvider = airportRepositoryProvider;
    this.sectionTextRepositoryProvider = sectionTextRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SplashViewModel get() {
    // Providers are called left to right: AskTSARepository, CanIBringRepository,
    // AirportRepository, SectionTextRepository, then Preferences. If one provider fails, the later
    // ones are not called and no view model is built.
    return newInstance(askTSARepositoryProvider.get(), canIBringRepositoryProvider.get(), airportRepositoryProvider.get(), sectionTextRepositoryProvider.get(), preferencesProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<AskTSARepository> askTSARepositoryProvider,
      Provider<CanIBringRepository> canIBringRepositoryProvider,
      Provider<AirportRepository> airportRepositoryProvider,
      Provider<SectionTextRepository> sectionTextRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new SplashViewModel_Factory(askTSARepositoryProvider, canIBringRepositoryProvider, airportRepositoryProvider, sectionTextRepositoryProvider, preferencesProvider);
  }

  /**
   * The argument order here must follow the SplashViewModel constructor, and get forwards its
   * values in this same order.
   */
  public static SplashViewModel newInstance(AskTSARepository askTSARepository,
      CanIBringRepository canIBringRepository, AirportRepository airportRepository,
      SectionTextRepository sectionTextRepository, Preferences preferences) {
    return new SplashViewModel(askTSARepository, canIBringRepository, airportRepository, sectionTextRepository, preferences);
  }
}
