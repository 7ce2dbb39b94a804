/*
 * Room table row and Gson model for one item, holding its carry-on and checked bag rules,
 * category, description and keywords, plus local view tracking.
 */
package gov.welsarix.mytsa.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * An id of 0 makes Room assign a new one on insert; the SerializedName keys map spaced JSON names
 * onto fields, while views and lastViewed, stored in column lastRecent, have no such key.
 */
@Entity(tableName = "can_i_bring_items")
data class CanIBringItem(@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var canIBringItemId: Int,

                         @SerializedName("Carry on Bags")
                         val carryOnBag: String? = null,

                         @SerializedName("Item category")
                         val category: String? = null,

                         @SerializedName("Checked Bags")
                         val checkedBag: String? = null,

                         @SerializedName("Description")
                         val description: String? = null,

                         @SerializedName("Keywords")
                         val keyword: String? = null,

                         @SerializedName("Item name")
                         val name: String = "",

                         var views: Int = 0,
                         @ColumnInfo(name = "lastRecent") var lastViewed: Date? = null)
