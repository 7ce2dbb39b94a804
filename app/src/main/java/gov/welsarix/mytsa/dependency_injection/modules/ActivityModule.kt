/*
 * Has Dagger generate an injector subcomponent for NavActivity and one for SplashActivity, each
 * with FragmentModule's fragment bindings installed.
 */
package gov.welsarix.mytsa.dependency_injection.modules

import dagger.Module
import dagger.android.ContributesAndroidInjector

import gov.welsarix.mytsa.ui.nav.NavActivity
import gov.welsarix.mytsa.ui.splash.SplashActivity

@Module
abstract class ActivityModule {
    @ContributesAndroidInjector(modules = [FragmentModule::class])
    abstract fun contributeLoginActivity(): NavActivity

    @ContributesAndroidInjector(modules = [FragmentModule::class])
    abstract fun contributeSplashActivity(): SplashActivity
}
