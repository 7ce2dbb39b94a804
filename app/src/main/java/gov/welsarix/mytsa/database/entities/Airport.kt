package gov.welsarix.mytsa.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson fills the SerializedName fields from JSON. Order, views, lastViewed, isFavorite and
 * airportOrder are kept only locally.
 */
@Entity(tableName = "airports")
data class Airport(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var airportId: Int,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("City") var city: String? = null,
    @SerializedName("State") var state: String? = null,
    @SerializedName("Latitude") var latitude: Double? = null,
    @SerializedName("Longitude") var longitude: Double? = null,
    @SerializedName("ShortCode") var shortCode: String = "",
    @SerializedName("Precheck") var isPrecheck: Boolean = false,
    @SerializedName("DST") var isDST: Boolean = false,
    @SerializedName("UTC") var utc: String? = null,
    @SerializedName("timezone") var timeZone: String? = null,
    @SerializedName("closestWeatherStationID") var weatherStationId: String? = null,
    @SerializedName("NotificationDistance") var notificationDistance: String? = null,
    @SerializedName("CheckpointDistance") var checkpointDistance: String? = null,
    @SerializedName("created") var created: Date? = null,
    @SerializedName("updated") var updated: Date? = null,
    @SerializedName("delete") var deleted: Date? = null,
    @ColumnInfo(name = "favoriteOrder") var order: Int = 0,
    var views: Int = 0,
    @ColumnInfo(name = "lastRecent") var lastViewed: Date? = null,
    var isFavorite: Boolean = false,
    var airportOrder: Int = 0
) {
    /**
     * Built fresh on each read from city and state; it has no backing field, so it is not a
     * column.
     */
    val location: String get() {
        // When both are present, city Austin and state TX give "Austin, TX".
        return if (!city.isNullOrEmpty() && !state.isNullOrEmpty()) {
            "$city, $state"
        } else if (!city.isNullOrEmpty()) {
            city!!
        } else {
            // Reached when city is null or empty: state TX gives "TX", and a null state gives an
            // empty string.
            state ?: ""
        }
    }
}
