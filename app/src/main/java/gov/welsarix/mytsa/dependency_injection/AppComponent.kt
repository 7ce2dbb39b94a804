/*
 * Declares the singleton Dagger graph made from the six listed modules, and how App builds it. The
 * builder binds the Application instance directly and takes a DataBaseModule instance, which App
 * creates from itself. inject(App) fills App's @Inject fields.
 */
package gov.welsarix.mytsa.dependency_injection

import android.app.Application

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import gov.welsarix.mytsa.dependency_injection.modules.ActivityModule
import gov.welsarix.mytsa.dependency_injection.modules.DataBaseModule
import gov.welsarix.mytsa.dependency_injection.modules.NetworkModule
import gov.welsarix.mytsa.dependency_injection.modules.SharedPreferencesModule
import gov.welsarix.mytsa.dependency_injection.modules.ViewModelModule

import javax.inject.Singleton

/**
 * Singleton-scoped bindings such as LocationService and Preferences exist once per component,
 * which means once per App.
 */
@Singleton
@Component(modules = [ViewModelModule::class,
    ActivityModule::class,
    NetworkModule::class,
    DataBaseModule::class,
    AndroidSupportInjectionModule::class,
    SharedPreferencesModule::class])
interface AppComponent {

    fun inject(appController: App)

    @Component.Builder
    interface Builder {
        fun build(): AppComponent

        @BindsInstance
        fun application(application: Application): Builder

        fun initDataBase(db: DataBaseModule): Builder
    }
}
