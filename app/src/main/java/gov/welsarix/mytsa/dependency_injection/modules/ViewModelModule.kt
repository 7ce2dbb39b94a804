/*
 * Registers the app's ViewModel classes with Dagger so that one factory can build any of them.
 * Each @Binds @IntoMap method adds an entry to a map of ViewModel providers, keyed by the
 * ViewModel's class. ViewModelFactory is bound as the ViewModelProvider.Factory that screens ask
 * for, and it builds from that map.
 */
package gov.welsarix.mytsa.dependency_injection.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap
import gov.welsarix.mytsa.dependency_injection.ViewModelFactory
import gov.welsarix.mytsa.ui.ask_tsa.AskTSAViewModel
import gov.welsarix.mytsa.ui.can_i_bring.CanIBringViewModel
import gov.welsarix.mytsa.ui.dashboard.DashboardViewModel
import gov.welsarix.mytsa.ui.more.dashboard_settings.DashboardSettingsViewModel
import gov.welsarix.mytsa.ui.my_airports.AirportCollectionViewModel
import gov.welsarix.mytsa.ui.splash.SplashViewModel
import kotlin.reflect.KClass

@Module
abstract class ViewModelModule {

    /**
     * Lets callers inject the ViewModelProvider.Factory interface while Dagger hands them the
     * ViewModelFactory instance, so no provider body is needed.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * To add a screen's ViewModel, add one more method in this shape. Two methods with the same
     * key class would clash in the map, and Dagger rejects that.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    protected abstract fun splashViewModel(splashViewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DashboardViewModel::class)
    protected abstract fun dashboardViewModel(dashboardViewModel: DashboardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AskTSAViewModel::class)
    protected abstract fun askTSAViewModel(askTSAViewModel: AskTSAViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CanIBringViewModel::class)
    protected abstract fun canIBringViewModel(canIBringViewModel: CanIBringViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AirportCollectionViewModel::class)
    protected abstract fun airportCollectionViewModel(viewModel: AirportCollectionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DashboardSettingsViewModel::class)
    protected abstract fun dashboardSettingsViewModel(viewModel: DashboardSettingsViewModel): ViewModel

    companion object {
        /**
         * This is the map key annotation: its KClass value becomes the key that Dagger stores each
         * bound ViewModel under.
         */
        @Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
        @Retention(AnnotationRetention.RUNTIME)
        @MapKey
        annotation class ViewModelKey(val value: KClass<out ViewModel>)
    }
}
