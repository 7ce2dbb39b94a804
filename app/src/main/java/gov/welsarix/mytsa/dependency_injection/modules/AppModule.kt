/*
 * Hands the Application passed to the constructor to the graph as a singleton.
 */
package gov.welsarix.mytsa.dependency_injection.modules

import android.app.Application

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(private val application: Application) {
    @Provides @Singleton
    fun provideApplication(): Application {
        return application
    }
}
