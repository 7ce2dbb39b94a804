/*
 * Registers fragments with Dagger so they can be created with their dependencies. Each fragment
 * class is bound into a map keyed by its class, and FragmentFactory requests are served by
 * InjectingFragmentFactory. ActivityModule installs this module in the injectors of both
 * activities, so the same set of fragments is available to each. The FragmentKey annotation in the
 * companion supplies the key for every map entry.
 */
package gov.welsarix.mytsa.dependency_injection.modules

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap

import gov.welsarix.mytsa.dependency_injection.InjectingFragmentFactory
import gov.welsarix.mytsa.ui.ask_tsa.AskTSAFragment
import gov.welsarix.mytsa.ui.can_i_bring.CIBDetails
import gov.welsarix.mytsa.ui.can_i_bring.CanIBringFragment
import gov.welsarix.mytsa.ui.dashboard.DashboardFragment
import gov.welsarix.mytsa.ui.more.KTNFragment
import gov.welsarix.mytsa.ui.more.MoreFragment
import gov.welsarix.mytsa.ui.more.WebViewFragment
import gov.welsarix.mytsa.ui.more.dashboard_settings.DashboardSettingsFragment
import gov.welsarix.mytsa.ui.more.dashboard_settings.DashboardViewOrderFragment
import gov.welsarix.mytsa.ui.more.launch_tutorial.LaunchAppTutorialFragment
import gov.welsarix.mytsa.ui.my_airports.AirportMapFragment
import gov.welsarix.mytsa.ui.my_airports.MyAirportsFragment
import gov.welsarix.mytsa.ui.my_airports.airport_details.AirportDetails
import gov.welsarix.mytsa.ui.splash.AppTutorialFragment
import gov.welsarix.mytsa.ui.splash.LocationsFragment
import gov.welsarix.mytsa.ui.splash.NotificationFragment
import gov.welsarix.mytsa.ui.splash.SplashFragment
import gov.welsarix.mytsa.ui.splash.TermsOfServiceFragment

import kotlin.reflect.KClass

@Module
abstract class FragmentModule {
    /**
     * Any injection of FragmentFactory in these subcomponents receives InjectingFragmentFactory,
     * which Dagger must be able to construct.
     */
    @Binds
    internal abstract fun bindFragmentFactory(factory: InjectingFragmentFactory): FragmentFactory

    // Dashboard Fragments
    @Binds
    @IntoMap
    @FragmentKey(DashboardFragment::class)
    protected abstract fun bindDashboardFragment(dashboardFragment: DashboardFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(DashboardSettingsFragment::class)
    protected abstract fun bindDashboardSettingsFragment(dashboardSettingsFragment: DashboardSettingsFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(DashboardViewOrderFragment::class)
    protected abstract fun bindDashViewOrderFragment(dashboardViewOrderFragment: DashboardViewOrderFragment): Fragment

    /**
     * A lookup by fragment class finds the entry by its FragmentKey, while the parameter type
     * decides which object is built, so here both name the same class.
     */
    @Binds
    @IntoMap
    @FragmentKey(AskTSAFragment::class)
    protected abstract fun bindAskTSAFragment(askTSAFragment: AskTSAFragment): Fragment

    // Can I Bring Fragments
    @Binds
    @IntoMap
    @FragmentKey(CanIBringFragment::class)
    protected abstract fun bindCanIBringFragment(canIBringFragment: CanIBringFragment): Fragment

    /**
     * Dagger rejects two bindings with the same FragmentKey at compile time, so each fragment
     * class appears once in this module.
     */
    @Binds
    @IntoMap
    @FragmentKey(CIBDetails::class)
    protected abstract fun bindCIBDetails(cibDetails: CIBDetails): Fragment

    // Airport Locations Fragments
    @Binds
    @IntoMap
    @FragmentKey(MyAirportsFragment::class)
    protected abstract fun bindMyAirportsFragment(myAirportsFragment: MyAirportsFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(AirportMapFragment::class)
    protected abstract fun bindAirportMapFragment(airportMapFragment: AirportMapFragment): Fragment

    /**
     * Dagger reads these abstract methods to generate its code; they have no body to run.
     */
    @Binds
    @IntoMap
    @FragmentKey(AirportDetails::class)
    protected abstract fun bindAirportDetails(airportDetails: AirportDetails): Fragment

    // More Options Fragments
    @Binds
    @IntoMap
    @FragmentKey(MoreFragment::class)
    protected abstract fun bindMoreFragment(moreFragment: MoreFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(KTNFragment::class)
    protected abstract fun bindKTNFragment(ktnFragment: KTNFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(WebViewFragment::class)
    protected abstract fun bindWebViewFragment(webViewFragment: WebViewFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(LaunchAppTutorialFragment::class)
    protected abstract fun bindLaunchAppTutorialFragment(launchAppTutorialFragment: LaunchAppTutorialFragment): Fragment

    // Splash Fragments
    @Binds
    @IntoMap
    @FragmentKey(SplashFragment::class)
    protected abstract fun bindSplashFragment(splashFragment: SplashFragment): Fragment

    /**
     * Splash fragments share this module with the other fragments, so either activity's injector
     * can build any of them.
     */
    @Binds
    @IntoMap
    @FragmentKey(TermsOfServiceFragment::class)
    protected abstract fun bindTermsOfServiceFragment(termsOfServiceFragment: TermsOfServiceFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(NotificationFragment::class)
    protected abstract fun bindNotificationFragment(notificationFragment: NotificationFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(LocationsFragment::class)
    protected abstract fun bindLocationsFragment(locationsFragment: LocationsFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(AppTutorialFragment::class)
    protected abstract fun bindAppTutorialFragment(appTutorialFragment: AppTutorialFragment): Fragment

    companion object {
        @MapKey
        @kotlin.annotation.Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
        annotation class FragmentKey(val value: KClass<out Fragment>)
    }
}
