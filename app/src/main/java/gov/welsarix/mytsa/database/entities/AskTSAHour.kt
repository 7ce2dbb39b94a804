/*
 * Room table row and Gson model for the open and close hours of one day type.
 */
package gov.welsarix.mytsa.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * dayType is the primary key, stored in column day, so each day type has at most one row; label
 * and both hours stay null when absent.
 */
@Entity(tableName = "ask_tsa_hours")
data class AskTSAHour(@PrimaryKey @ColumnInfo(name = "day") @SerializedName("dayType") var dayType: String,
                      @SerializedName("label") var label: String? = null,
                      @SerializedName("openHour") var openHour: Int? = null,
                      @SerializedName("closeHour") var closeHour: Int? = null)
