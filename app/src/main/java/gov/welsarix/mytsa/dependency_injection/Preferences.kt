/*
 * Typed accessors over one injected SharedPreferences, one accessor per key in the companion
 * object. Each getter reads straight from storage and returns a fixed default when the key is
 * absent. Each setter writes through the androidx edit extension, which applies asynchronously by
 * default. Dates are stored as epoch milliseconds, and the dashboard order is stored as a JSON
 * array that getDashOrderEnumList converts back to enum constants.
 */
package gov.welsarix.mytsa.dependency_injection

import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import gov.welsarix.mytsa.enums.DashboardViews

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Preferences @Inject constructor(private val sharedPref: SharedPreferences) {
    private val gson = Gson()
    /**
     * Returned by getDashOrderEnumList when no order has been saved. The same instance is returned
     * each time.
     */
    private val defaultDashboardViews: List<DashboardViews> = mutableListOf<DashboardViews>(
            DashboardViews.FAVORITE_AIRPORTS,
            DashboardViews.CLOSEST_AIRPORTS,
            DashboardViews.CAN_I_BRING,
            DashboardViews.ASK_TSA,
            DashboardViews.TSA_PRECHECK)

    var lastLogin: Long
        get() = sharedPref.getLong(LAST_LOGIN, 0)
        set(value) {
            sharedPref.edit {
                putLong(LAST_LOGIN, value) }
        }

    /**
     * Reads 0 until first written. The setter stores only what it is passed, so incrementing means
     * a read followed by a write by the caller.
     */
    var launchCount: Int
        get() = sharedPref.getInt(LAUNCH_COUNT, 0)
        set(value) {
            sharedPref.edit {
                putInt(LAUNCH_COUNT, value) }
        }

    var favoriteBannerCount: Int
        get() = sharedPref.getInt(FAVORITE_BANNER_COUNT, 0)
        set(value) {
            sharedPref.edit {
                putInt(FAVORITE_BANNER_COUNT, value) }
        }

    /**
     * Defaults to 1, not 0, when nothing has been stored.
     */
    var apiVersion: Int
        get() = sharedPref.getInt(API_VERSION, 1)
        set(value) {
            sharedPref.edit {
                putInt(API_VERSION, value) }
        }

    var isTutorialCompleted: Boolean
        get() = sharedPref.getBoolean(TUTORIAL_COMPLETED, false)
        set(value) {
            sharedPref.edit { putBoolean(TUTORIAL_COMPLETED, value) }
        }

    var isInitialSetupCompleted: Boolean
        get() = sharedPref.getBoolean(SETUP_COMPLETED, false)
        set(value) {
            sharedPref.edit { putBoolean(SETUP_COMPLETED, value) }
        }

    var isDataMigrated: Boolean
        get() = sharedPref.getBoolean(DATA_MIGRATED, false)
        set(value) {
            sharedPref.edit { putBoolean(DATA_MIGRATED, value) }
        }

    /**
     * Stored as epoch milliseconds. Before any write, the default 0 reads back as the epoch, so it
     * compares as older than any update time after 1970.
     */
    var airportsLastUpdate: Date
        get() = Date(sharedPref.getLong(AIRPORT_LAST_UPDATE, 0))
        set(value) {
            sharedPref.edit {
                    putLong(AIRPORT_LAST_UPDATE, value.time)
                }
            }

    var airportOrder: Int
        get() = sharedPref.getInt(AIRPORT_ORDER, 0)
        set(value) {
            sharedPref.edit {
                putInt(AIRPORT_ORDER, value) }
        }

    /**
     * Uses the same millisecond encoding and epoch default as airportsLastUpdate.
     */
    var canIBringItemsLastUpdate: Date
        get() = Date(sharedPref.getLong(CAN_I_BRING_LAST_UPDATE, 0))
        set(value) {
            sharedPref.edit {
                putLong(CAN_I_BRING_LAST_UPDATE, value.time)
            }
        }

    /**
     * Returns an empty string when unset, and the elvis operator also covers a null from
     * getString.
     */
    var knownTravelerNumber: String
        get() = sharedPref.getString(KTN_NUMBER, "") ?: ""
        set(value) {
            sharedPref.edit {
                putString(KTN_NUMBER, value)
            }
        }

    /**
     * Defaults to 2 when no count has been saved.
     */
    var dashboardFavoriteAirportCount: Int
        get() = sharedPref.getInt(DASHBOARD_FAVORITE_AIRPORT_COUNT, 2)
        set(value) {
            sharedPref.edit {
                putInt(DASHBOARD_FAVORITE_AIRPORT_COUNT, value) }
        }

    /**
     * Defaults to true until a value is written.
     */
    var dashboardShowMyKTN: Boolean
        get() = sharedPref.getBoolean(DASHBOARD_SHOW_KTN, true)
        set(value) {
            sharedPref.edit { putBoolean(DASHBOARD_SHOW_KTN, value) }
        }

    /**
     * Replaces the whole saved order by writing the list as a Gson JSON array string under
     * DASH_ORDER_SETTING.
     */
    fun saveDashOrderSetting(list: List<DashboardViews>) {
        sharedPref.edit {
            putString(DASH_ORDER_SETTING, gson.toJson(list))
        }
    }

    /**
     * Parses the saved JSON as a list of strings and maps each one to a constant with valueOf,
     * keeping order and duplicates. For example, a saved ["ASK_TSA","CAN_I_BRING"] yields ASK_TSA
     * then CAN_I_BRING. A name that is not in DashboardViews makes valueOf throw
     * IllegalArgumentException.
     */
    fun getDashOrderEnumList(): List<DashboardViews> {
        val dashSettingString = sharedPref.getString(DASH_ORDER_SETTING, null)
        // With no saved value, the five defaults are returned in their declared order.
        return if (dashSettingString != null) {
            val listType = object : TypeToken<ArrayList<String>>() {}.type
            // A stored empty array gives an empty list, not the defaults.
            val list = gson.fromJson<List<String>>(dashSettingString, listType)
            val enumList: ArrayList<DashboardViews> = arrayListOf()
            list.forEach{ enumName ->
                enumList.add(DashboardViews.valueOf(enumName))
            }
            enumList
        }
        else defaultDashboardViews
    }

    /**
     * Returns an empty string when unset. cibText and precheckText follow the same pattern.
     */
    var waitTimesText: String
        get() = sharedPref.getString(WAITTIMES_TEXT, "") ?: ""
        set(value) {
            sharedPref.edit {
                putString(WAITTIMES_TEXT, value)
            }
        }

    var cibText: String
        get() = sharedPref.getString(CIB_TEXT, "") ?: ""
        set(value) {
            sharedPref.edit {
                putString(CIB_TEXT, value)
            }
        }

    var precheckText: String
        get() = sharedPref.getString(PRECHECK_TEXT, "") ?: ""
        set(value) {
            sharedPref.edit {
                putString(PRECHECK_TEXT, value)
            }
        }


    /**
     * Storage key strings. Renaming one leaves values saved under the old key unreachable through
     * these accessors.
     */
    companion object {
        const val LAST_LOGIN = "last_login"
        const val LAUNCH_COUNT = "launch_count"
        const val FAVORITE_BANNER_COUNT = "favorite_banner_count"
        const val API_VERSION = "api_version"
        const val TUTORIAL_COMPLETED = "tutorial_completed"
        const val SETUP_COMPLETED = "setup_completed"
        const val DATA_MIGRATED = "data_migrated"
        const val AIRPORT_LAST_UPDATE = "airport_last_update"
        const val AIRPORT_ORDER = "airport_order"
        const val CAN_I_BRING_LAST_UPDATE = "can_i_bring_last_update"
        const val KTN_NUMBER = "ktn_number"
        const val DASHBOARD_FAVORITE_AIRPORT_COUNT = "dashboard_favorite_airport_count"
        const val DASHBOARD_SHOW_KTN = "dashboard_show_myktn"
        const val DASH_ORDER_SETTING = "dash_order"

        //Keys for saved view text
        const val WAITTIMES_TEXT = "waittimes text"
        const val CIB_TEXT = "can i bring text"
        const val PRECHECK_TEXT = "precheck text"
    }
}
