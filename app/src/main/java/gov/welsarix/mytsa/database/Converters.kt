/*
 * Lets Room store Date values as epoch-millisecond Longs and Int-to-String maps as JSON text,
 * converting each both ways.
 */
package gov.welsarix.mytsa.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

class Converters {
    private val gson = Gson()

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun hashMapToJSON(hashMap: HashMap<Int, String>): String = gson.toJson(hashMap)

    @TypeConverter
    fun jsonToHashMap(json: String): HashMap<Int, String> {
        // The TypeToken keeps the generic types, so Gson turns JSON's string keys such as "3" back
        // into Int 3.
        val type = object : TypeToken<HashMap<Int, String>>() {}.type
        return gson.fromJson(json, type)
    }
}
