/*
 * Supplies the app-wide SharedPreferences to Dagger as a singleton, opened in private mode under
 * the file name held in the shared_preferences_key string resource.
 */
package gov.welsarix.mytsa.dependency_injection.modules

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import gov.welsarix.mytsa.R
import javax.inject.Singleton

@Module
class SharedPreferencesModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(application.getString(R.string.shared_preferences_key), MODE_PRIVATE)
}
