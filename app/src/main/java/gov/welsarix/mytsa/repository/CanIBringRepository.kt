package gov.welsarix.mytsa.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import gov.welsarix.mytsa.database.daos.CanIBringItemDao
import gov.welsarix.mytsa.database.entities.CanIBringItem
import gov.welsarix.mytsa.data_objects.CanIBringItemsResponse
import gov.welsarix.mytsa.networking.TSAGovApi
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class CanIBringRepository @Inject constructor(
  private val tsaGovService: TSAGovApi,
  private val itemDao: CanIBringItemDao) {

  // Gets all CanIBringItems.
  fun allItems(): LiveData<List<CanIBringItem>> = itemDao.getAll().distinctUntilChanged()

  // Gets all recent CanIBringItems
  fun recentItems(): LiveData<List<CanIBringItem>> = itemDao.getRecentItemsInOrder()

  // Check when was the last time the database was updated.
  internal fun getCanIBringItemsLastUpdate(progress: ((Double) -> Unit)? = null, completion: (Result<Date>) -> Unit) {
    tsaGovService.getCanIBringItemsLastUpdateCall()
      .enqueue(object: Callback<List<HashMap<String, String>>> {
        override fun onResponse(call: Call<List<HashMap<String, String>>>, response: Response<List<HashMap<String, String>>>) {
          if (response.isSuccessful) {
            // The body is a list of string maps; only the first
            // entry's "Updated" field is read, and a missing body, entry or field yields 0, which
            // becomes the epoch.
            val entries: List<HashMap<String, String>>? = response.body() as List<HashMap<String, String>>?
            // The server reports the update time in seconds.
            val date = entries?.firstOrNull()?.get("Updated")?.toLong() ?: 0L
            // Seconds are scaled to milliseconds for Date, e.g. 1700000000 becomes 1700000000000.
            completion.invoke(Result.success(Date(date * 1000)))
          } else {
            completion.invoke(Result.failure(Error("${response.errorBody()}")))
          }
        }
        override fun onFailure(call: Call<List<HashMap<String, String>>>, t: Throwable) {
          completion.invoke(Result.failure(t))
        }
      })
  }

  // Downloads all CanIBringItems from server.
  internal fun getAllCanIBringItems(progress: ((Double) -> Unit)? = null, completion: (Result<List<CanIBringItem>?>) -> Unit) {
    tsaGovService.getAllCanIBringItemsCall()
      .enqueue(object: Callback<CanIBringItemsResponse> {
        override fun onResponse(call: Call<CanIBringItemsResponse>, itemsResponse: Response<CanIBringItemsResponse>) {
          if (itemsResponse.isSuccessful) {
            val response = itemsResponse.body()
            // Entries without an item are dropped; a missing body gives success with a null list
            // rather than a failure.
            completion.invoke(Result.success(response?.listOfItems?.mapNotNull { it.item }))
          } else {
            completion.invoke(Result.failure(Error("${itemsResponse.errorBody()}")))
          }

          // Progress is reported only after completion has run, stepping through 0 to 100 in one
          // burst on both success and error.
          for (x in 0..100)
            progress?.invoke(x.toDouble())
        }
        override fun onFailure(call: Call<CanIBringItemsResponse>, t: Throwable) {
          completion.invoke(Result.failure(t))
        }
      })
  }

  // Find CanIBringItem by ID.
  suspend fun getItemById(id: Int): CanIBringItem?  {
    return withContext(Dispatchers.IO) {
      try {
        // Any database error is turned into null, the same as a missing item.
        itemDao.getItemById(id)
      } catch (ex: Throwable) {
        null
      }
    }
  }

  // Search for CanIBringItems.
  suspend fun searchForItem(query: String): LiveData<List<CanIBringItem>> {
    return withContext(Dispatchers.IO) {
      itemDao.searchForItem(query)
    }
  }

  // Updates/adds recent item.
  suspend fun updateRecentItem(itemId: Int) {
    withContext(Dispatchers.IO) {
      itemDao.updateRecentItem(itemId, Date())
    }
  }

  // Takes a full list of CanIBringItem, loops through the item list, and calls addCanIBringItem on each.
  internal fun addCanIBringItems(canIBringItems: List<CanIBringItem>, overwrite: Boolean = false) {
    // The launch is not tied to any lifecycle, so the caller returns before any item is stored and
    // cannot observe failures.
    GlobalScope.launch(Dispatchers.IO) {
      for (item in canIBringItems) addCanIBringItem(item, overwrite)
    }
  }

  // Add/update single CanIBringItem item to database
  internal suspend fun addCanIBringItem(
    canIBringItem: CanIBringItem,
    overwrite: Boolean = false): CanIBringItem? {
    // Items are matched by name, not id; an existing name is either replaced or skipped with null.
    itemDao.getItemByName(canIBringItem.name)?.let {
      if (overwrite) {
        return updateCanIBringItem(canIBringItem)
      } else {
        return null
      }
    }
    itemDao.insert(canIBringItem)
    return canIBringItem
  }

  // Update CanIBringItem, keeping the stored id and view history.
  internal suspend fun updateCanIBringItem(canIBringItem: CanIBringItem): CanIBringItem? {
    // Copying the stored id, view count and last-viewed time makes the update hit the existing row
    // without resetting recent history.
    itemDao.getItemByName(canIBringItem.name)?.let { existingItem ->
      canIBringItem.canIBringItemId = existingItem.canIBringItemId
      canIBringItem.views = existingItem.views
      canIBringItem.lastViewed = existingItem.lastViewed
      itemDao.update(canIBringItem)
      return canIBringItem
    } ?: return null
  }

  // Delete CanIBringItem.
  internal suspend fun deleteCanIBringItem(core: CanIBringItem) {
    itemDao.delete(core)
  }
}
