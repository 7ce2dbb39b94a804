/*
 * Loads the notification banner on the IO dispatcher, keeps only the first entry of the returned
 * list and turns every failure into null, so callers only need a null check.
 */
package gov.welsarix.mytsa.repository

import android.util.Log
import gov.welsarix.mytsa.data_objects.BannerResponse
import gov.welsarix.mytsa.networking.TSAGovApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class DashboardRepository @Inject constructor(
    private val tsaGovService: TSAGovApi
) {

    suspend fun fetchNotificationBanner(): BannerResponse? = withContext(Dispatchers.IO) {
        try {
            val resp = tsaGovService.getNotification()
            // A failed status, a null body or an empty list all return null here, so first() below
            // never meets an empty list.
            if (!resp.isSuccessful || resp.body().isNullOrEmpty()) {
                Log.e("fetchNotificationBanner", "Notification banner response failed or empty")
                return@withContext null
            }
            return@withContext resp.body()?.first()
        } catch (e: Throwable) {
            Log.e("fetchNotificationBanner", e.message ?: "")
            return@withContext null
        }
    }

}
