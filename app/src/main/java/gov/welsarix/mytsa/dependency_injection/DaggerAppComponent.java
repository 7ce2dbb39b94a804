/*
 * Builds and wires the app's object graph, from the Application and database module down to each
 * activity's fragments. A builder collects the Application and a DataBaseModule, then
 * AppComponentImpl links providers for preferences, HTTP clients, database DAOs, repositories and
 * view models, wrapping most of them in DoubleCheck so one instance is shared per component.
 * Injecting App installs a dispatching injector that maps NavActivity and SplashActivity to
 * factories for per-activity subcomponents. Each subcomponent, when injected, gives its activity a
 * fragment factory keyed by fragment class, plus services held by the parent component. Provider
 * fields must be assigned in dependency order, because each factory keeps the provider references
 * it is handed when it is created.
 */
package gov.welsarix.mytsa.dependency_injection;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import gov.welsarix.mytsa.database.MyTsaDatabase;
import gov.welsarix.mytsa.database.daos.AirportDao;
import gov.welsarix.mytsa.database.daos.AirportFAADelayDao;
import gov.welsarix.mytsa.database.daos.AirportTerminalDao;
import gov.welsarix.mytsa.database.daos.AirportWaitTimesDao;
import gov.welsarix.mytsa.database.daos.AskTSAHoursDao;
import gov.welsarix.mytsa.database.daos.CanIBringItemDao;
import gov.welsarix.mytsa.database.daos.TerminalCheckPointDao;
import gov.welsarix.mytsa.dependency_injection.modules.ActivityModule_ContributeLoginActivity;
import gov.welsarix.mytsa.dependency_injection.modules.ActivityModule_ContributeSplashActivity;
import gov.welsarix.mytsa.dependency_injection.modules.DataBaseModule;
import gov.welsarix.mytsa.dependency_injection.modules.DataBaseModule_AirportFAADelayDaoFactory;
import gov.welsarix.mytsa.dependency_injection.modules.DataBaseModule_AirportWaitTimesDaoFactory;
import gov.welsarix.mytsa.dependency_injection.modules.DataBaseModule_AskTSAHoursDaoFactory;
import gov.welsarix.mytsa.dependency_injection.modules.DataBaseModule_ProvideAirportDaoFactory;
import gov.welsarix.mytsa.dependency_injection.modules.DataBaseModule_ProvideAirportTerminalDaoFactory;
import gov.welsarix.mytsa.dependency_injection.modules.DataBaseModule_ProvideCanIBringItemDaoFactory;
import gov.welsarix.mytsa.dependency_injection.modules.DataBaseModule_ProvideMyTsaDatabaseFactory;
import gov.welsarix.mytsa.dependency_injection.modules.DataBaseModule_ProvideTerminalCheckPointDaoFactory;
import gov.welsarix.mytsa.dependency_injection.modules.NetworkModule;
import gov.welsarix.mytsa.dependency_injection.modules.NetworkModule_ProvideFAAApiFactory;
import gov.welsarix.mytsa.dependency_injection.modules.NetworkModule_ProvideGsonBuilderFactory;
import gov.welsarix.mytsa.dependency_injection.modules.NetworkModule_ProvideHttpClientFactory;
import gov.welsarix.mytsa.dependency_injection.modules.NetworkModule_ProvideTSAGovApiFactory;
import gov.welsarix.mytsa.dependency_injection.modules.SharedPreferencesModule;
import gov.welsarix.mytsa.dependency_injection.modules.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import gov.welsarix.mytsa.networking.AnalyticsService;
import gov.welsarix.mytsa.networking.AnalyticsService_Factory;
import gov.welsarix.mytsa.networking.FAAApi;
import gov.welsarix.mytsa.networking.NetworkMonitor;
import gov.welsarix.mytsa.networking.NetworkMonitor_Factory;
import gov.welsarix.mytsa.networking.TSAGovApi;
import gov.welsarix.mytsa.repository.AirportRepository;
import gov.welsarix.mytsa.repository.AirportRepository_Factory;
import gov.welsarix.mytsa.repository.AskTSARepository;
import gov.welsarix.mytsa.repository.AskTSARepository_Factory;
import gov.welsarix.mytsa.repository.CanIBringRepository;
import gov.welsarix.mytsa.repository.CanIBringRepository_Factory;
import gov.welsarix.mytsa.repository.DashboardRepository;
import gov.welsarix.mytsa.repository.DashboardRepository_Factory;
import gov.welsarix.mytsa.repository.SectionTextRepository;
import gov.welsarix.mytsa.repository.SectionTextRepository_Factory;
import gov.welsarix.mytsa.ui.ask_tsa.AskTSAFragment;
import gov.welsarix.mytsa.ui.ask_tsa.AskTSAFragment_Factory;
import gov.welsarix.mytsa.ui.ask_tsa.AskTSAViewModel;
import gov.welsarix.mytsa.ui.ask_tsa.AskTSAViewModel_Factory;
import gov.welsarix.mytsa.ui.can_i_bring.CIBDetails;
import gov.welsarix.mytsa.ui.can_i_bring.CIBDetails_Factory;
import gov.welsarix.mytsa.ui.can_i_bring.CanIBringFragment;
import gov.welsarix.mytsa.ui.can_i_bring.CanIBringFragment_Factory;
import gov.welsarix.mytsa.ui.can_i_bring.CanIBringViewModel;
import gov.welsarix.mytsa.ui.can_i_bring.CanIBringViewModel_Factory;
import gov.welsarix.mytsa.ui.dashboard.DashboardFragment;
import gov.welsarix.mytsa.ui.dashboard.DashboardFragment_Factory;
import gov.welsarix.mytsa.ui.dashboard.DashboardViewModel;
import gov.welsarix.mytsa.ui.dashboard.DashboardViewModel_Factory;
import gov.welsarix.mytsa.ui.more.KTNFragment;
import gov.welsarix.mytsa.ui.more.KTNFragment_Factory;
import gov.welsarix.mytsa.ui.more.MoreFragment;
import gov.welsarix.mytsa.ui.more.MoreFragment_Factory;
import gov.welsarix.mytsa.ui.more.WebViewFragment;
import gov.welsarix.mytsa.ui.more.WebViewFragment_Factory;
import gov.welsarix.mytsa.ui.more.dashboard_settings.DashboardSettingsFragment;
import gov.welsarix.mytsa.ui.more.dashboard_settings.DashboardSettingsFragment_Factory;
import gov.welsarix.mytsa.ui.more.dashboard_settings.DashboardSettingsViewModel;
import gov.welsarix.mytsa.ui.more.dashboard_settings.DashboardSettingsViewModel_Factory;
import gov.welsarix.mytsa.ui.more.dashboard_settings.DashboardViewOrderFragment;
import gov.welsarix.mytsa.ui.more.dashboard_settings.DashboardViewOrderFragment_Factory;
import gov.welsarix.mytsa.ui.more.launch_tutorial.LaunchAppTutorialFragment;
import gov.welsarix.mytsa.ui.more.launch_tutorial.LaunchAppTutorialFragment_Factory;
import gov.welsarix.mytsa.ui.my_airports.AirportCollectionViewModel;
import gov.welsarix.mytsa.ui.my_airports.AirportCollectionViewModel_Factory;
import gov.welsarix.mytsa.ui.my_airports.AirportMapFragment;
import gov.welsarix.mytsa.ui.my_airports.AirportMapFragment_Factory;
import gov.welsarix.mytsa.ui.my_airports.MyAirportsFragment;
import gov.welsarix.mytsa.ui.my_airports.MyAirportsFragment_Factory;
import gov.welsarix.mytsa.ui.my_airports.airport_details.AirportDetails;
import gov.welsarix.mytsa.ui.my_airports.airport_details.AirportDetailsViewModel_Factory;
import gov.welsarix.mytsa.ui.my_airports.airport_details.AirportDetails_Factory;
import gov.welsarix.mytsa.ui.nav.NavActivity;
import gov.welsarix.mytsa.ui.nav.NavActivity_MembersInjector;
import gov.welsarix.mytsa.ui.splash.AppTutorialFragment;
import gov.welsarix.mytsa.ui.splash.AppTutorialFragment_Factory;
import gov.welsarix.mytsa.ui.splash.LocationsFragment;
import gov.welsarix.mytsa.ui.splash.LocationsFragment_Factory;
import gov.welsarix.mytsa.ui.splash.NotificationFragment;
import gov.welsarix.mytsa.ui.splash.NotificationFragment_Factory;
import gov.welsarix.mytsa.ui.splash.SplashActivity;
import gov.welsarix.mytsa.ui.splash.SplashActivity_MembersInjector;
import gov.welsarix.mytsa.ui.splash.SplashFragment;
import gov.welsarix.mytsa.ui.splash.SplashFragment_Factory;
import gov.welsarix.mytsa.ui.splash.SplashViewModel;
import gov.welsarix.mytsa.ui.splash.SplashViewModel_Factory;
import gov.welsarix.mytsa.ui.splash.TermsOfServiceFragment;
import gov.welsarix.mytsa.ui.splash.TermsOfServiceFragment_Factory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Serves only as a holder for the static builder() entry point and the nested component classes.
 */
public final class DaggerAppComponent {
  /**
   * Private so the component is only ever obtained through builder().
   */
  private DaggerAppComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so separate builds share no state and each produces an
   * independent graph.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs the caller must supply; the network and shared-preferences modules are
   * created inside build(), so callers have no way to pass their own.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until initDataBase is called; build() rejects the null.
     */
    private DataBaseModule dataBaseModule;

    /**
     * Stays null until application is called; build() rejects the null.
     */
    private Application application;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException on a null argument, so the error appears at this
      // call rather than later at build(). Calling the setter again replaces the earlier value,
      // and returning this allows chained calls.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder initDataBase(DataBaseModule db) {
      // Same null rule as application(): a null module fails here, and a second call overwrites
      // the first value.
      this.dataBaseModule = Preconditions.checkNotNull(db);
      return this;
    }

    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type when a setter
      // was skipped. For example, builder().application(app).build() passes this line and fails on
      // the next one for DataBaseModule. The two setters may be called in either order.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(dataBaseModule, DataBaseModule.class);
      // A new NetworkModule and SharedPreferencesModule are made on every build, so two components
      // built separately do not share HTTP clients or preference singletons.
      return new AppComponentImpl(new NetworkModule(), dataBaseModule, new SharedPreferencesModule(), application);
    }
  }

  /**
   * Holds the application-wide providers. Each DoubleCheck-wrapped provider yields one instance
   * per component. Both subcomponents read these fields directly through their appComponentImpl
   * reference, so cached services are the same objects across activities.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self reference handed to the subcomponent factories created inside the anonymous providers
     * in initialize.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Stored in the activity injector map under NavActivity.class; its get() builds a new factory
     * every time.
     */
    private Provider<ActivityModule_ContributeLoginActivity.NavActivitySubcomponent.Factory> navActivitySubcomponentFactoryProvider;

    /**
     * Stored in the activity injector map under SplashActivity.class; its get() also builds a new
     * factory each call.
     */
    private Provider<ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

    /**
     * One shared Preferences instance, read by AirportRepository, the dashboard-settings and
     * splash view models, and many of the fragments.
     */
    private Provider<Preferences> preferencesProvider;

    /**
     * Assigned last in initialize. Reads of it happen in subcomponents and injection methods,
     * which only run after the constructor returns.
     */
    private Provider<AnalyticsService> analyticsServiceProvider;

    /**
     * Wraps the exact Application given to the builder. get() returns that same object, and it is
     * the root input for the shared-preferences, network-monitor, location and analytics bindings.
     */
    private Provider<Application> applicationProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<NetworkMonitor> networkMonitorProvider;

    private Provider<LocationService> locationServiceProvider;

    private Provider<OkHttpClient> provideHttpClientProvider;

    private Provider<Gson> provideGsonBuilderProvider;

    /**
     * One database instance; every DAO provider below derives its DAO from this provider.
     */
    private Provider<MyTsaDatabase> provideMyTsaDatabaseProvider;

    private Provider<AskTSAHoursDao> askTSAHoursDaoProvider;

    private Provider<AskTSARepository> askTSARepositoryProvider;

    private Provider<DashboardRepository> dashboardRepositoryProvider;

    private Provider<TSAGovApi> provideTSAGovApiProvider;

    private Provider<DashboardViewModel> dashboardViewModelProvider;

    /**
     * Maps six ViewModel classes to their providers and is the single input of the
     * ViewModelFactory binding.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<AirportDao> provideAirportDaoProvider;

    private Provider<AirportWaitTimesDao> airportWaitTimesDaoProvider;

    private Provider<AirportFAADelayDao> airportFAADelayDaoProvider;

    private Provider<AirportTerminalDao> provideAirportTerminalDaoProvider;

    private Provider<TerminalCheckPointDao> provideTerminalCheckPointDaoProvider;

    private Provider<FAAApi> provideFAAApiProvider;

    private Provider<AirportRepository> airportRepositoryProvider;

    private Provider<AirportCollectionViewModel> airportCollectionViewModelProvider;

    private Provider<CanIBringItemDao> provideCanIBringItemDaoProvider;

    private Provider<CanIBringRepository> canIBringRepositoryProvider;

    private Provider<CanIBringViewModel> canIBringViewModelProvider;

    private Provider<AskTSAViewModel> askTSAViewModelProvider;

    private Provider<DashboardSettingsViewModel> dashboardSettingsViewModelProvider;

    private Provider<SectionTextRepository> sectionTextRepositoryProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    /**
     * One ViewModelFactory per component, passed to fragments that look up view models by class.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * All wiring is done in initialize, which is why the provider fields are assigned there and
     * not declared final.
     */
    private AppComponentImpl(NetworkModule networkModuleParam, DataBaseModule dataBaseModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam, Application applicationParam) {
      initialize(networkModuleParam, dataBaseModuleParam, sharedPreferencesModuleParam, applicationParam);

    }

    /**
     * Builds a new two-entry map on each call, with capacity 2 matching the two puts. The raw
     * Provider casts let the subcomponent factory providers fit the AndroidInjector.Factory value
     * type.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2).put(NavActivity.class, (Provider) navActivitySubcomponentFactoryProvider).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).build();
    }

    /**
     * The string-keyed map passed in is empty, so lookups work only by class. A new injector is
     * created per call, so App, each NavActivity and each SplashActivity get their own instance
     * built over equal maps.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Each factory's create call keeps the provider objects it is given. Any provider must
     * therefore be assigned before the line that passes it; passing a field that is still null
     * would store that null inside the factory. The unchecked suppression covers the raw Provider
     * casts used when building the view-model map.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NetworkModule networkModuleParam,
        final DataBaseModule dataBaseModuleParam,
        final SharedPreferencesModule sharedPreferencesModuleParam,
        final Application applicationParam) {
      // No caching is applied. Each get() allocates a small factory that holds only the parent
      // reference, and the factory then builds a new subcomponent per activity.
      this.navActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeLoginActivity.NavActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeLoginActivity.NavActivitySubcomponent.Factory get() {
          return new NavActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory get() {
          return new SplashActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // Scoped bindings are wrapped in DoubleCheck so each instance is created only once.
      this.preferencesProvider = DoubleCheck.provider(Preferences_Factory.create(this.provideSharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesModule_ProvideSharedPreferencesFactory.create(sharedPreferencesModuleParam, this.applicationProvider = InstanceFactory.create(applicationParam)))));
      this.networkMonitorProvider = DoubleCheck.provider(NetworkMonitor_Factory.create(applicationProvider));
      this.locationServiceProvider = DoubleCheck.provider(LocationService_Factory.create(applicationProvider));
      // The cached HTTP client and Gson are shared by TSAGovApi here and FAAApi further down, so
      // both APIs use the same client and Gson objects.
      this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModuleParam));
      this.provideGsonBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideGsonBuilderFactory.create(networkModuleParam));
      // Must follow the two lines above, since it captures provideHttpClientProvider and
      // provideGsonBuilderProvider.
      this.provideTSAGovApiProvider = DoubleCheck.provider(NetworkModule_ProvideTSAGovApiFactory.create(networkModuleParam, provideHttpClientProvider, provideGsonBuilderProvider));
      // Depends only on TSAGovApi, which was assigned on the previous line.
      this.dashboardRepositoryProvider = DoubleCheck.provider(DashboardRepository_Factory.create(provideTSAGovApiProvider));
      this.provideMyTsaDatabaseProvider = DoubleCheck.provider(DataBaseModule_ProvideMyTsaDatabaseFactory.create(dataBaseModuleParam));
      // Each DAO provider takes the module and the shared database provider. The DAO itself is
      // cached, so repeated gets return the same DAO.
      this.askTSAHoursDaoProvider = DoubleCheck.provider(DataBaseModule_AskTSAHoursDaoFactory.create(dataBaseModuleParam, provideMyTsaDatabaseProvider));
      // Must come after both TSAGovApi and the hours DAO provider, and before the dashboard, ask
      // and splash view models that capture it.
      this.askTSARepositoryProvider = DoubleCheck.provider(AskTSARepository_Factory.create(provideTSAGovApiProvider, askTSAHoursDaoProvider));
      this.dashboardViewModelProvider = DashboardViewModel_Factory.create(dashboardRepositoryProvider, askTSARepositoryProvider);
      this.provideAirportDaoProvider = DoubleCheck.provider(DataBaseModule_ProvideAirportDaoFactory.create(dataBaseModuleParam, provideMyTsaDatabaseProvider));
      this.airportWaitTimesDaoProvider = DoubleCheck.provider(DataBaseModule_AirportWaitTimesDaoFactory.create(dataBaseModuleParam, provideMyTsaDatabaseProvider));
      this.airportFAADelayDaoProvider = DoubleCheck.provider(DataBaseModule_AirportFAADelayDaoFactory.create(dataBaseModuleParam, provideMyTsaDatabaseProvider));
      this.provideAirportTerminalDaoProvider = DoubleCheck.provider(DataBaseModule_ProvideAirportTerminalDaoFactory.create(dataBaseModuleParam, provideMyTsaDatabaseProvider));
      this.provideTerminalCheckPointDaoProvider = DoubleCheck.provider(DataBaseModule_ProvideTerminalCheckPointDaoFactory.create(dataBaseModuleParam, provideMyTsaDatabaseProvider));
      // Reuses the same client and Gson providers as TSAGovApi.
      this.provideFAAApiProvider = DoubleCheck.provider(NetworkModule_ProvideFAAApiFactory.create(networkModuleParam, provideHttpClientProvider, provideGsonBuilderProvider));
      // Takes eight providers, all assigned above. Moving this line earlier would hand null
      // providers to the repository factory.
      this.airportRepositoryProvider = DoubleCheck.provider(AirportRepository_Factory.create(provideTSAGovApiProvider, provideAirportDaoProvider, airportWaitTimesDaoProvider, airportFAADelayDaoProvider, provideAirportTerminalDaoProvider, provideTerminalCheckPointDaoProvider, provideFAAApiProvider, preferencesProvider));
      // Cached, so the ViewModelFactory lookups and the airport search fragment factories in both
      // subcomponents share one AirportCollectionViewModel for the life of the component.
      this.airportCollectionViewModelProvider = DoubleCheck.provider(AirportCollectionViewModel_Factory.create(airportRepositoryProvider, locationServiceProvider));
      this.provideCanIBringItemDaoProvider = DoubleCheck.provider(DataBaseModule_ProvideCanIBringItemDaoFactory.create(dataBaseModuleParam, provideMyTsaDatabaseProvider));
      // CanIBringRepository is cached and shared by the can-I-bring view model and the splash view
      // model.
      this.canIBringRepositoryProvider = DoubleCheck.provider(CanIBringRepository_Factory.create(provideTSAGovApiProvider, provideCanIBringItemDaoProvider));
      this.canIBringViewModelProvider = CanIBringViewModel_Factory.create(canIBringRepositoryProvider);
      this.askTSAViewModelProvider = AskTSAViewModel_Factory.create(askTSARepositoryProvider);
      // Built from preferencesProvider only. DashboardSettingsFragment also receives this provider
      // directly, outside the ViewModelFactory map.
      this.dashboardSettingsViewModelProvider = DashboardSettingsViewModel_Factory.create(preferencesProvider);
      // Not cached. It is consumed only by the splash view model on the next line, so it must be
      // assigned before that line.
      this.sectionTextRepositoryProvider = SectionTextRepository_Factory.create(provideTSAGovApiProvider);
      // Captures five providers, all assigned above it, which is why it is the last view model
      // wired before the map.
      this.splashViewModelProvider = SplashViewModel_Factory.create(askTSARepositoryProvider, canIBringRepositoryProvider, airportRepositoryProvider, sectionTextRepositoryProvider, preferencesProvider);
      // Capacity 6 matches the six puts. The raw casts adapt each typed provider to
      // Provider<ViewModel> so they fit a single map type.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6)
          .put(DashboardViewModel.class, (Provider) dashboardViewModelProvider)
          .put(AirportCollectionViewModel.class, (Provider) airportCollectionViewModelProvider)
          .put(CanIBringViewModel.class, (Provider) canIBringViewModelProvider)
          .put(AskTSAViewModel.class, (Provider) askTSAViewModelProvider)
          .put(DashboardSettingsViewModel.class, (Provider) dashboardSettingsViewModelProvider)
          .put(SplashViewModel.class, (Provider) splashViewModelProvider)
          .build();
      // Must follow the map provider, which it captures; it is cached so every fragment gets the
      // same factory.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // Nothing in initialize uses analytics, so assigning it last is fine. The subcomponent
      // initialize methods read it only after this constructor has finished.
      this.analyticsServiceProvider = DoubleCheck.provider(AnalyticsService_Factory.create(applicationProvider));
    }

    @Override
    public void inject(App appController) {
      injectApp(appController);
    }

    private App injectApp(App instance) {
      // A new dispatching injector is built here on every inject call, wrapping a new copy of the
      // two-entry factory map.
      App_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Creates one NavActivity subcomponent per call, each linked to the same parent component.
     */
    private static final class NavActivitySubcomponentFactory implements ActivityModule_ContributeLoginActivity.NavActivitySubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private NavActivitySubcomponentFactory(AppComponentImpl appComponentImplParam) {
        this.appComponentImpl = appComponentImplParam;
      }

      @Override
      public ActivityModule_ContributeLoginActivity.NavActivitySubcomponent create(NavActivity instance) {
        // A null activity throws NullPointerException here, before any subcomponent is allocated.
        Preconditions.checkNotNull(instance);
        return new NavActivitySubcomponentImpl(appComponentImpl, instance);
      }
    }

    /**
     * Works the same way as the NavActivity factory, for SplashActivity.
     */
    private static final class SplashActivitySubcomponentFactory implements ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private SplashActivitySubcomponentFactory(AppComponentImpl appComponentImplParam) {
        this.appComponentImpl = appComponentImplParam;
      }

      @Override
      public ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent create(SplashActivity instance) {
        // Same null rule as the NavActivity factory.
        Preconditions.checkNotNull(instance);
        return new SplashActivitySubcomponentImpl(appComponentImpl, instance);
      }
    }

    /**
     * Per-NavActivity graph. The fragment providers are new for each subcomponent, but every
     * service they capture comes from the parent's fields, so cached services are shared across
     * activities and across both subcomponent types.
     */
    private static final class NavActivitySubcomponentImpl implements ActivityModule_ContributeLoginActivity.NavActivitySubcomponent {
      private final AppComponentImpl appComponentImpl;

      private final NavActivitySubcomponentImpl navActivitySubcomponentImpl = this;

      private Provider<DashboardFragment> dashboardFragmentBuilderProvider;

      private Provider<CanIBringFragment> canIBringFragmentBuilderProvider;

      private Provider<CIBDetails> cIBDetailsBuilderProvider;

      private Provider<AskTSAFragment> askTSAFragmentBuilderProvider;

      private Provider<MoreFragment> moreFragmentBuilderProvider;

      private Provider<KTNFragment> kTNFragmentBuilderProvider;

      private Provider<DashboardSettingsFragment> dashboardSettingsFragmentBuilderProvider;

      private Provider<DashboardViewOrderFragment> dashboardViewOrderFragmentBuilderProvider;

      private Provider<LaunchAppTutorialFragment> launchAppTutorialFragmentBuilderProvider;

      private Provider<WebViewFragment> webViewFragmentBuilderProvider;

      private Provider<MyAirportsFragment> myAirportsFragmentBuilderProvider;

      private Provider<AirportMapFragment> airportMapFragmentBuilderProvider;

      private Provider<AirportDetails> airportDetailsBuilderProvider;

      private Provider<AppTutorialFragment> appTutorialFragmentBuilderProvider;

      private Provider<SplashFragment> splashFragmentBuilderProvider;

      private Provider<LocationsFragment> locationsFragmentBuilderProvider;

      private Provider<NotificationFragment> notificationFragmentBuilderProvider;

      private Provider<TermsOfServiceFragment> termsOfServiceFragmentBuilderProvider;

      /**
       * Holds the factory that is wrapped into airportDetailsViewModelFactoryProvider below.
       */
      private AirportDetailsViewModel_Factory airportDetailsViewModelProvider;

      /**
       * Passed to the dashboard, my-airports and airport-details fragment factories, so all three
       * receive the same wrapper.
       */
      private Provider<AirportDetailsViewModelFactory> airportDetailsViewModelFactoryProvider;

      /**
       * Holds the factory wrapped into airportSearchFragmentFactoryCreatorProvider below.
       */
      private AirportSearchFragmentFactory_Factory airportSearchFragmentFactoryProvider;

      /**
       * Passed to both the my-airports and airport-map fragment factories.
       */
      private Provider<AirportSearchFragmentFactoryCreator> airportSearchFragmentFactoryCreatorProvider;

      /**
       * The parent reference must be stored before initialize runs, because initialize reads
       * appComponentImpl fields.
       */
      private NavActivitySubcomponentImpl(AppComponentImpl appComponentImplParam, NavActivity navActivityParam) {
        this.appComponentImpl = appComponentImplParam;

        initialize(navActivityParam);

      }

      /**
       * Builds a new map of all 18 fragment classes on each call. The capacity of 18 matches the
       * puts; adding a fragment means adding a provider field, a wiring line and a put here.
       */
      private Map<Class<? extends Fragment>, Provider<Fragment>> mapOfClassOfAndProviderOfFragment(
          ) {
        return MapBuilder.<Class<? extends Fragment>, Provider<Fragment>>newMapBuilder(18).put(DashboardFragment.class, (Provider) dashboardFragmentBuilderProvider).put(CanIBringFragment.class, (Provider) canIBringFragmentBuilderProvider).put(CIBDetails.class, (Provider) cIBDetailsBuilderProvider).put(AskTSAFragment.class, (Provider) askTSAFragmentBuilderProvider).put(MoreFragment.class, (Provider) moreFragmentBuilderProvider).put(KTNFragment.class, (Provider) kTNFragmentBuilderProvider).put(DashboardSettingsFragment.class, (Provider) dashboardSettingsFragmentBuilderProvider).put(DashboardViewOrderFragment.class, (Provider) dashboardViewOrderFragmentBuilderProvider).put(LaunchAppTutorialFragment.class, (Provider) launchAppTutorialFragmentBuilderProvider).put(WebViewFragment.class, (Provider) webViewFragmentBuilderProvider).put(MyAirportsFragment.class, (Provider) myAirportsFragmentBuilderProvider).put(AirportMapFragment.class, (Provider) airportMapFragmentBuilderProvider).put(AirportDetails.class, (Provider) airportDetailsBuilderProvider).put(SplashFragment.class, (Provider) splashFragmentBuilderProvider).put(LocationsFragment.class, (Provider) locationsFragmentBuilderProvider).put(NotificationFragment.class, (Provider) notificationFragmentBuilderProvider).put(TermsOfServiceFragment.class, (Provider) termsOfServiceFragmentBuilderProvider).put(AppTutorialFragment.class, (Provider) appTutorialFragmentBuilderProvider).build();
      }

      /**
       * Each call gives a new factory over a new map, so the activity receives its own instance at
       * injection time.
       */
      private InjectingFragmentFactory injectingFragmentFactory() {
        return new InjectingFragmentFactory(mapOfClassOfAndProviderOfFragment());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final NavActivity navActivityParam) {
        // Assigned first because the dashboard, my-airports and airport-details fragment factories
        // capture it. TimeHelper_Factory.create() is passed directly, so no TimeHelper provider is
        // cached or shared here.
        this.airportDetailsViewModelFactoryProvider = AirportDetailsViewModelFactory_Impl.create(this.airportDetailsViewModelProvider = AirportDetailsViewModel_Factory.create(appComponentImpl.airportRepositoryProvider, TimeHelper_Factory.create()));
        // The raw cast on viewModelFactoryProvider relies on the unchecked suppression on this
        // method. The same cast pattern repeats for every fragment that takes the
        // ViewModelFactory.
        this.dashboardFragmentBuilderProvider = DashboardFragment_Factory.create(appComponentImpl.preferencesProvider, appComponentImpl.networkMonitorProvider, appComponentImpl.locationServiceProvider, (Provider) appComponentImpl.viewModelFactoryProvider, airportDetailsViewModelFactoryProvider, appComponentImpl.analyticsServiceProvider);
        this.canIBringFragmentBuilderProvider = CanIBringFragment_Factory.create(appComponentImpl.analyticsServiceProvider, (Provider) appComponentImpl.viewModelFactoryProvider);
        this.cIBDetailsBuilderProvider = CIBDetails_Factory.create(appComponentImpl.analyticsServiceProvider, (Provider) appComponentImpl.viewModelFactoryProvider);
        this.askTSAFragmentBuilderProvider = AskTSAFragment_Factory.create(appComponentImpl.analyticsServiceProvider, (Provider) appComponentImpl.viewModelFactoryProvider);
        this.moreFragmentBuilderProvider = MoreFragment_Factory.create(appComponentImpl.locationServiceProvider, appComponentImpl.analyticsServiceProvider);
        this.kTNFragmentBuilderProvider = KTNFragment_Factory.create(appComponentImpl.preferencesProvider, appComponentImpl.analyticsServiceProvider);
        // Receives the settings view model provider directly from the parent, not through the
        // ViewModelFactory map.
        this.dashboardSettingsFragmentBuilderProvider = DashboardSettingsFragment_Factory.create(appComponentImpl.preferencesProvider, appComponentImpl.dashboardSettingsViewModelProvider, appComponentImpl.analyticsServiceProvider);
        this.dashboardViewOrderFragmentBuilderProvider = DashboardViewOrderFragment_Factory.create(appComponentImpl.preferencesProvider);
        this.launchAppTutorialFragmentBuilderProvider = LaunchAppTutorialFragment_Factory.create(appComponentImpl.analyticsServiceProvider);
        this.webViewFragmentBuilderProvider = WebViewFragment_Factory.create(appComponentImpl.analyticsServiceProvider, appComponentImpl.preferencesProvider);
        this.airportSearchFragmentFactoryCreatorProvider = AirportSearchFragmentFactoryCreator_Impl.create(this.airportSearchFragmentFactoryProvider = AirportSearchFragmentFactory_Factory.create(appComponentImpl.locationServiceProvider, appComponentImpl.airportCollectionViewModelProvider, appComponentImpl.analyticsServiceProvider));
        this.myAirportsFragmentBuilderProvider = MyAirportsFragment_Factory.create(appComponentImpl.locationServiceProvider, (Provider) appComponentImpl.viewModelFactoryProvider, airportDetailsViewModelFactoryProvider, airportSearchFragmentFactoryCreatorProvider, appComponentImpl.analyticsServiceProvider);
        this.airportMapFragmentBuilderProvider = AirportMapFragment_Factory.create((Provider) appComponentImpl.viewModelFactoryProvider, appComponentImpl.locationServiceProvider, airportSearchFragmentFactoryCreatorProvider, appComponentImpl.analyticsServiceProvider);
        this.airportDetailsBuilderProvider = AirportDetails_Factory.create(airportDetailsViewModelFactoryProvider, appComponentImpl.preferencesProvider, appComponentImpl.networkMonitorProvider, TimeHelper_Factory.create(), appComponentImpl.analyticsServiceProvider);
        this.splashFragmentBuilderProvider = SplashFragment_Factory.create(appComponentImpl.preferencesProvider, appComponentImpl.networkMonitorProvider, (Provider) appComponentImpl.viewModelFactoryProvider);
        this.locationsFragmentBuilderProvider = LocationsFragment_Factory.create(appComponentImpl.analyticsServiceProvider);
        this.notificationFragmentBuilderProvider = NotificationFragment_Factory.create(appComponentImpl.analyticsServiceProvider);
        this.termsOfServiceFragmentBuilderProvider = TermsOfServiceFragment_Factory.create(appComponentImpl.preferencesProvider, appComponentImpl.analyticsServiceProvider);
        this.appTutorialFragmentBuilderProvider = AppTutorialFragment_Factory.create(appComponentImpl.preferencesProvider, appComponentImpl.analyticsServiceProvider);
      }

      @Override
      public void inject(NavActivity activity) {
        injectNavActivity(activity);
      }

      /**
       * The fragment factory is built fresh for this activity. Location and analytics are resolved
       * with get() right now, so the activity holds the cached instances themselves rather than
       * providers.
       */
      private NavActivity injectNavActivity(NavActivity instance) {
        NavActivity_MembersInjector.injectFragmentFactory(instance, injectingFragmentFactory());
        NavActivity_MembersInjector.injectLocationService(instance, appComponentImpl.locationServiceProvider.get());
        // A new dispatching injector is created per NavActivity, over the same parent maps used
        // for App.
        NavActivity_MembersInjector.injectDispatchingAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        NavActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsServiceProvider.get());
        return instance;
      }
    }

    /**
     * Per-SplashActivity graph whose fragment wiring mirrors the NavActivity subcomponent. Its
     * activity injection differs only in not setting a location service.
     */
    private static final class SplashActivitySubcomponentImpl implements ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent {
      private final AppComponentImpl appComponentImpl;

      private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;

      private Provider<AppTutorialFragment> appTutorialFragmentBuilderProvider;

      private Provider<SplashFragment> splashFragmentBuilderProvider;

      private Provider<LocationsFragment> locationsFragmentBuilderProvider;

      private Provider<NotificationFragment> notificationFragmentBuilderProvider;

      private Provider<TermsOfServiceFragment> termsOfServiceFragmentBuilderProvider;

      private Provider<DashboardFragment> dashboardFragmentBuilderProvider;

      private Provider<CanIBringFragment> canIBringFragmentBuilderProvider;

      private Provider<CIBDetails> cIBDetailsBuilderProvider;

      private Provider<AskTSAFragment> askTSAFragmentBuilderProvider;

      private Provider<MoreFragment> moreFragmentBuilderProvider;

      private Provider<KTNFragment> kTNFragmentBuilderProvider;

      private Provider<DashboardSettingsFragment> dashboardSettingsFragmentBuilderProvider;

      private Provider<DashboardViewOrderFragment> dashboardViewOrderFragmentBuilderProvider;

      private Provider<LaunchAppTutorialFragment> launchAppTutorialFragmentBuilderProvider;

      private Provider<WebViewFragment> webViewFragmentBuilderProvider;

      private Provider<MyAirportsFragment> myAirportsFragmentBuilderProvider;

      private Provider<AirportMapFragment> airportMapFragmentBuilderProvider;

      private Provider<AirportDetails> airportDetailsBuilderProvider;

      private AirportDetailsViewModel_Factory airportDetailsViewModelProvider;

      private Provider<AirportDetailsViewModelFactory> airportDetailsViewModelFactoryProvider;

      private AirportSearchFragmentFactory_Factory airportSearchFragmentFactoryProvider;

      private Provider<AirportSearchFragmentFactoryCreator> airportSearchFragmentFactoryCreatorProvider;

      /**
       * As with the NavActivity subcomponent, the parent reference must be set before initialize
       * reads its fields.
       */
      private SplashActivitySubcomponentImpl(AppComponentImpl appComponentImplParam, SplashActivity splashActivityParam) {
        this.appComponentImpl = appComponentImplParam;

        initialize(splashActivityParam);

      }

      private Map<Class<? extends Fragment>, Provider<Fragment>> mapOfClassOfAndProviderOfFragment(
          ) {
        // Registers the same 18 classes as the NavActivity map. A fragment missing from one of the
        // two maps is absent from that activity's fragment factory.
        return MapBuilder.<Class<? extends Fragment>, Provider<Fragment>>newMapBuilder(18).put(DashboardFragment.class, (Provider) dashboardFragmentBuilderProvider).put(CanIBringFragment.class, (Provider) canIBringFragmentBuilderProvider).put(CIBDetails.class, (Provider) cIBDetailsBuilderProvider).put(AskTSAFragment.class, (Provider) askTSAFragmentBuilderProvider).put(MoreFragment.class, (Provider) moreFragmentBuilderProvider).put(KTNFragment.class, (Provider) kTNFragmentBuilderProvider).put(DashboardSettingsFragment.class, (Provider) dashboardSettingsFragmentBuilderProvider).put(DashboardViewOrderFragment.class, (Provider) dashboardViewOrderFragmentBuilderProvider).put(LaunchAppTutorialFragment.class, (Provider) launchAppTutorialFragmentBuilderProvider).put(WebViewFragment.class, (Provider) webViewFragmentBuilderProvider).put(MyAirportsFragment.class, (Provider) myAirportsFragmentBuilderProvider).put(AirportMapFragment.class, (Provider) airportMapFragmentBuilderProvider).put(AirportDetails.class, (Provider) airportDetailsBuilderProvider).put(SplashFragment.class, (Provider) splashFragmentBuilderProvider).put(LocationsFragment.class, (Provider) locationsFragmentBuilderProvider).put(NotificationFragment.class, (Provider) notificationFragmentBuilderProvider).put(TermsOfServiceFragment.class, (Provider) termsOfServiceFragmentBuilderProvider).put(AppTutorialFragment.class, (Provider) appTutorialFragmentBuilderProvider).build();
      }

      /**
       * A new factory and map are built on each call, as in the NavActivity subcomponent.
       */
      private InjectingFragmentFactory injectingFragmentFactory() {
        return new InjectingFragmentFactory(mapOfClassOfAndProviderOfFragment());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SplashActivity splashActivityParam) {
        // Assigned first for the same reason as in the NavActivity subcomponent: three fragment
        // factories below capture it.
        this.airportDetailsViewModelFactoryProvider = AirportDetailsViewModelFactory_Impl.create(this.airportDetailsViewModelProvider = AirportDetailsViewModel_Factory.create(appComponentImpl.airportRepositoryProvider, TimeHelper_Factory.create()));
        this.dashboardFragmentBuilderProvider = DashboardFragment_Factory.create(appComponentImpl.preferencesProvider, appComponentImpl.networkMonitorProvider, appComponentImpl.locationServiceProvider, (Provider) appComponentImpl.viewModelFactoryProvider, airportDetailsViewModelFactoryProvider, appComponentImpl.analyticsServiceProvider);
        this.canIBringFragmentBuilderProvider = CanIBringFragment_Factory.create(appComponentImpl.analyticsServiceProvider, (Provider) appComponentImpl.viewModelFactoryProvider);
        this.cIBDetailsBuilderProvider = CIBDetails_Factory.create(appComponentImpl.analyticsServiceProvider, (Provider) appComponentImpl.viewModelFactoryProvider);
        this.askTSAFragmentBuilderProvider = AskTSAFragment_Factory.create(appComponentImpl.analyticsServiceProvider, (Provider) appComponentImpl.viewModelFactoryProvider);
        this.moreFragmentBuilderProvider = MoreFragment_Factory.create(appComponentImpl.locationServiceProvider, appComponentImpl.analyticsServiceProvider);
        this.kTNFragmentBuilderProvider = KTNFragment_Factory.create(appComponentImpl.preferencesProvider, appComponentImpl.analyticsServiceProvider);
        this.dashboardSettingsFragmentBuilderProvider = DashboardSettingsFragment_Factory.create(appComponentImpl.preferencesProvider, appComponentImpl.dashboardSettingsViewModelProvider, appComponentImpl.analyticsServiceProvider);
        this.dashboardViewOrderFragmentBuilderProvider = DashboardViewOrderFragment_Factory.create(appComponentImpl.preferencesProvider);
        this.launchAppTutorialFragmentBuilderProvider = LaunchAppTutorialFragment_Factory.create(appComponentImpl.analyticsServiceProvider);
        this.webViewFragmentBuilderProvider = WebViewFragment_Factory.create(appComponentImpl.analyticsServiceProvider, appComponentImpl.preferencesProvider);
        this.airportSearchFragmentFactoryCreatorProvider = AirportSearchFragmentFactoryCreator_Impl.create(this.airportSearchFragmentFactoryProvider = AirportSearchFragmentFactory_Factory.create(appComponentImpl.locationServiceProvider, appComponentImpl.airportCollectionViewModelProvider, appComponentImpl.analyticsServiceProvider));
        this.myAirportsFragmentBuilderProvider = MyAirportsFragment_Factory.create(appComponentImpl.locationServiceProvider, (Provider) appComponentImpl.viewModelFactoryProvider, airportDetailsViewModelFactoryProvider, airportSearchFragmentFactoryCreatorProvider, appComponentImpl.analyticsServiceProvider);
        this.airportMapFragmentBuilderProvider = AirportMapFragment_Factory.create((Provider) appComponentImpl.viewModelFactoryProvider, appComponentImpl.locationServiceProvider, airportSearchFragmentFactoryCreatorProvider, appComponentImpl.analyticsServiceProvider);
        this.airportDetailsBuilderProvider = AirportDetails_Factory.create(airportDetailsViewModelFactoryProvider, appComponentImpl.preferencesProvider, appComponentImpl.networkMonitorProvider, TimeHelper_Factory.create(), appComponentImpl.analyticsServiceProvider);
        this.splashFragmentBuilderProvider = SplashFragment_Factory.create(appComponentImpl.preferencesProvider, appComponentImpl.networkMonitorProvider, (Provider) appComponentImpl.viewModelFactoryProvider);
        this.locationsFragmentBuilderProvider = LocationsFragment_Factory.create(appComponentImpl.analyticsServiceProvider);
        this.notificationFragmentBuilderProvider = NotificationFragment_Factory.create(appComponentImpl.analyticsServiceProvider);
        this.termsOfServiceFragmentBuilderProvider = TermsOfServiceFragment_Factory.create(appComponentImpl.preferencesProvider, appComponentImpl.analyticsServiceProvider);
        this.appTutorialFragmentBuilderProvider = AppTutorialFragment_Factory.create(appComponentImpl.preferencesProvider, appComponentImpl.analyticsServiceProvider);
      }

      @Override
      public void inject(SplashActivity activity) {
        injectSplashActivity(activity);
      }

      /**
       * The fragment factory is created fresh. Analytics is resolved now as the cached parent
       * instance. No location service is injected here, unlike injectNavActivity.
       */
      private SplashActivity injectSplashActivity(SplashActivity instance) {
        SplashActivity_MembersInjector.injectFragmentFactory(instance, injectingFragmentFactory());
        // A separate dispatching injector is built for each SplashActivity, over the parent's
        // class-keyed maps.
        SplashActivity_MembersInjector.injectDispatchingAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        SplashActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsServiceProvider.get());
        return instance;
      }
    }
  }
}
