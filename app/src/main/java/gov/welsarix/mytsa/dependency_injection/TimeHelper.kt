/*
 * Formats hours, hour windows and wait times as display text, picks a time zone for an airport,
 * and tells whether a date falls near one of six holidays. The holiday calendars live in the
 * companion object and are filled once by its init block, so every instance shares them.
 * isNearHoliday compares only day-of-year numbers against those calendars. getAirportCurrentTime
 * goes through the private getTimeZone to turn an airport's offset and DST flag into a zone.
 */
package gov.welsarix.mytsa.dependency_injection

import gov.welsarix.mytsa.database.entities.Airport

import java.util.Calendar
import java.util.TimeZone

import javax.inject.Inject

import kotlin.math.abs

class TimeHelper @Inject constructor() {
    companion object {
        /**
         * Each holiday starts as the current instant; the init block overwrites only month and day
         * fields, so year and time of day stay those of class loading.
         */
        val newYearsDay: Calendar = Calendar.getInstance()
        val memorialDay: Calendar = Calendar.getInstance()
        val independenceDay: Calendar = Calendar.getInstance()
        val laborDay: Calendar = Calendar.getInstance()
        val thanksgiving: Calendar = Calendar.getInstance()
        val christmas: Calendar = Calendar.getInstance()
        val observedHolidays: List<Calendar> = arrayListOf(newYearsDay, memorialDay, independenceDay, laborDay, thanksgiving, christmas)
        val days = arrayOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
        /**
         * Twenty-four labels indexed by hour of day, so timeOfTheDay[13] is "1 PM - 2 PM".
         */
        val timeOfTheDay = arrayOf("12 AM - 1 AM", "1 AM - 2 AM", "2 AM - 3 AM", "3 AM - 4 AM", "4 AM - 5 AM","5 AM - 6 AM", "6 AM - 7 AM", "7 AM - 8 AM",
                                    "8 AM - 9 AM", "9 AM - 10 AM", "10 AM - 11 AM", "11 AM - 12 PM","12 PM - 1 PM", "1 PM - 2 PM", "2 PM - 3 PM", "3 PM - 4 PM", "4 PM - 5 PM",
                                    "5 PM - 6 PM", "6 PM - 7 PM", "7 PM - 8 PM", "8 PM - 9 PM", "9 PM - 10 PM", "10 PM - 11 PM", "11 PM - 12 AM")

        init {
            newYearsDay.apply { set(Calendar.MONTH, Calendar.JANUARY);set(Calendar.DAY_OF_MONTH, 1) }
            // DAY_OF_WEEK with DAY_OF_WEEK_IN_MONTH -1 picks the last Monday of May; laborDay and
            // thanksgiving use 1 and 4 for the first Monday and the fourth Thursday.
            memorialDay.apply {
                set(Calendar.MONTH, Calendar.MAY)
                set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                set(Calendar.DAY_OF_WEEK_IN_MONTH, -1)
            }
            independenceDay.apply { set(Calendar.MONTH, Calendar.JULY);set(Calendar.DAY_OF_MONTH, 4) }
            laborDay.apply {
                set(Calendar.MONTH, Calendar.SEPTEMBER)
                set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                set(Calendar.DAY_OF_WEEK_IN_MONTH, 1)
            }
            thanksgiving.apply {
                set(Calendar.MONTH, Calendar.NOVEMBER)
                set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY)
                set(Calendar.DAY_OF_WEEK_IN_MONTH, 4)
            }
            christmas.apply { set(Calendar.MONTH, Calendar.DECEMBER);set(Calendar.DAY_OF_MONTH, 25) }
        }
    }
    /**
     * Expects an hour from 0 to 23, and any value of 23 or more gets the last window. Example:
     * time 14 gives start 2 and end 3, so "Friday, 2PM - 3PM".
     */
    fun getTimeWindowVerbiage(day : String, time : Int) : String{
        if(time == 0){
            return "$day, 12AM - 1AM"
        }
        if (time < 11){
            val end = time + 1
            return "$day, ${time}AM - ${end}AM"
        }
        if(time == 11){
            return "$day, 11AM - 12PM"
        }
        if(time == 12){
            return "$day, 12PM - 1PM"
        }
        if(time > 12 && time < 23){
            val start = time - 12
            val end = start + 1
            return "$day, ${start}PM - ${end}PM"
        }
        return "$day, 11PM - 12AM"
    }

    fun getTimeVerbiageForHour(time : Int) : String{
        return if(time == 0) "12 AM" else if (time < 12) "$time AM" else if (time == 12) "12 PM" else "${time - 12} PM"
    }

    /**
     * A null utc becomes 0, which getTimeZone has no case for, so the device's default zone is
     * used.
     */
    fun getAirportCurrentTime(airport: Airport): Calendar{
        val timeZone = getTimeZone(airport.utc?.toInt() ?: 0, airport.isDST)

        return Calendar.getInstance(timeZone)
    }

    /**
     * Offsets -4 and -7 use the DST flag to choose between a zone that observes daylight time and
     * one that does not; unlisted offsets fall back to the default zone.
     */
    private fun getTimeZone(utc : Int, isDST: Boolean): TimeZone{
        return when(utc){
            -4 -> TimeZone.getTimeZone(if(isDST) "America/Halifax" else "America/Puerto_Rico")
            -5 -> TimeZone.getTimeZone("America/New_York")
            -6 -> TimeZone.getTimeZone("America/Chicago")
            -7 -> TimeZone.getTimeZone(if(isDST) "America/Denver" else "America/Phoenix")
            -8 -> TimeZone.getTimeZone("America/Los_Angeles")
            -9 -> TimeZone.getTimeZone("America/Anchorage")
            -10 -> TimeZone.getTimeZone("Pacific/Honolulu")
            10 -> TimeZone.getTimeZone("Pacific/Saipan")
            else -> TimeZone.getDefault()
        }
    }

    /**
     * The year of date is ignored. Example: December 31 is day 365 and New Year's Day is day 1, so
     * diff is 364 and the wrap check returns true.
     */
    fun isNearHoliday(date: Calendar): Boolean{
        observedHolidays.forEach {
            val diff = (date.get(Calendar.DAY_OF_YEAR) - it.get(Calendar.DAY_OF_YEAR))

            // within two days, or wrapping around the year end
            if(abs(diff) <= 2 || abs(diff) >= 364) return true
        }

        return false
    }

    /**
     * Example: 22.5 falls in 15.01..30.0 and gives "15 - 30", or "15 - 30 mins." when isWords is
     * true; negatives and values over 60 reach the last branch.
     */
    fun getWaitTimeVerbiage(minute : Double, isWords : Boolean = false): String{
        return when (minute) {
            in 0.0..15.0 -> if(isWords) "less than 15 mins." else "0 - 15"
            in 15.01..30.0 -> if(isWords) "15 - 30 mins." else "15 - 30"
            in 30.01..45.0 -> if(isWords) "30 - 45 mins." else "30 - 45"
            in 45.01..60.0 -> if(isWords) "45 - 60 mins." else "45 - 60"
            else -> if(isWords) "greater than 60 mins." else "60+"
        }
    }
}
