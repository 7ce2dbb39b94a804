/*
 * Builds the Dagger graph at application start and acts as the Android injector host, delegating
 * to the injected DispatchingAndroidInjector.
 */
package gov.welsarix.mytsa.dependency_injection

import android.app.Application
import android.content.Context

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import gov.welsarix.mytsa.dependency_injection.modules.DataBaseModule

import javax.inject.Inject

class App : Application(), HasAndroidInjector {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate() {
        super.onCreate()
        // The graph must be built and injected before androidInjector() is used, because
        // dispatchingAndroidInjector is lateinit and only inject(this) sets it.
        DaggerAppComponent.builder()
            .application(this)
            .initDataBase(DataBaseModule(this))
            .build()
            .inject(this)

        //Static global access to application context
        appContext = applicationContext
    }

    companion object {
        /**
         * Set only after injection finishes, so code that reads it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }
}
