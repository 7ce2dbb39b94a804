/*
 * Fetches a list of day-type hours from the remote API through a Retrofit callback and keeps a
 * local copy in the DAO, keyed by dayType. Reads come back as LiveData from the DAO. Writes are
 * suspend calls, except the bulk add, which launches them on an IO coroutine. A day type is
 * inserted when new and updated only when overwrite is set.
 */
package gov.welsarix.mytsa.repository

import androidx.lifecycle.LiveData
import gov.welsarix.mytsa.database.daos.AskTSAHoursDao
import gov.welsarix.mytsa.database.entities.AskTSAHour
import gov.welsarix.mytsa.networking.TSAGovApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class AskTSARepository @Inject constructor(private val tsaGovService: TSAGovApi, private val askTSAHoursDao: AskTSAHoursDao) {

    fun allEntries(): LiveData<List<AskTSAHour>> = askTSAHoursDao.getAll()

    internal fun getAskTSAHours(
        progress: ((percent: Double) -> Unit)? = null,
        completion: ((Result<List<AskTSAHour>?>) -> Unit)
    ) {
        val client = tsaGovService.getAskTSAHoursCall()
        client.enqueue(object : Callback<List<AskTSAHour>> {
            override fun onResponse(
                call: Call<List<AskTSAHour>>, response: Response<List<AskTSAHour>>
            ) {
                // A non-successful response becomes a failure wrapping the error body's string
                // form, and a successful one may still carry a null body.
                if (response.isSuccessful) {
                    completion(Result.success(response.body()))
                } else completion(Result.failure(Error("${response.errorBody()}")))
            }

            override fun onFailure(call: Call<List<AskTSAHour>>, t: Throwable) {
                completion(Result.failure(t))
            }
        })

    }

    internal fun addAskTSAHours(askTSAHours: List<AskTSAHour>, overwrite: Boolean = false) {
        // Returns at once, and the writes finish later on the IO dispatcher, not tied to the
        // caller's lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            for (askTSAHour in askTSAHours){
                addAskTSAHour(askTSAHour, overwrite)
            }
        }
    }

    internal suspend fun addAskTSAHour(askTSAHour: AskTSAHour, overwrite: Boolean = false): AskTSAHour? {
        val dayTypeInt = askTSAHour.dayType
        // With no row for this dayType, the item is inserted and returned. Otherwise it is
        // replaced only when overwrite is true, and null means it was skipped.
        askTSAHoursDao.getAskTSA(dayType = dayTypeInt) ?: run {
            return askTSAHoursDao.insert(askTSAHour).let { askTSAHour }
        }
        return if (overwrite) {
            updateAskTSAHour(askTSAHour)
        } else null
    }

    internal suspend fun updateAskTSAHour(askTSAHour: AskTSAHour): AskTSAHour? {
        val dayTypeInt = askTSAHour.dayType
        // Returns null when no row with this dayType exists, so an update never inserts.
        val existingAskTSAHour = askTSAHoursDao.getAskTSA(dayType = dayTypeInt) ?: run {
            return null
        }
        return askTSAHour.apply { dayType = existingAskTSAHour.dayType }
            .also { askTSAHoursDao.update(it) }
    }

    internal suspend fun deleteAskTSAHour(core: AskTSAHour) {
        askTSAHoursDao.delete(core)
    }

    internal suspend fun deleteAllAskTSAHours() {
        askTSAHoursDao.deleteAll()
    }
}
