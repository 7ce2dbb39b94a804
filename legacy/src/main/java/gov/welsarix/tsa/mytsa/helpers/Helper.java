/*
 * Static conversions between Calendar day numbers, English day names and hourly time buckets; the
 * private constructor throws, so the class is never instantiated, even by reflection.
 */
package gov.welsarix.tsa.mytsa.helpers;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day and time-bucket conversions shared by the caches, handlers and airport screens.
 */
public class Helper {

    private Helper() {
        throw new IllegalStateException("Helper Utility class");
    }

    /**
     * English name of a Calendar.DAY_OF_WEEK value, e.g. Calendar.MONDAY gives "Monday". It is
     * used in cache keys, in request paths and on the day button; a value outside 1..7 gives null.
     */
    public static String getDayString(int dayOfWeek) {
        if (dayOfWeek < Calendar.SUNDAY || dayOfWeek > Calendar.SATURDAY) {
            return null;
        }
        // getWeekdays is indexed by the Calendar constants themselves, so dayOfWeek is used
        // directly; Locale.US keeps the name English whatever the device locale.
        return DateFormatSymbols.getInstance(Locale.US).getWeekdays()[dayOfWeek];
    }

    /**
     * Today's name in the form getDayString gives, from the device calendar.
     */
    public static String getDayOfWeek() {
        return getDayString(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    /**
     * The bucket for an hour of day (0 to 23); the buckets hold one entry per hour.
     */
    public static String getTimeBucketString(String[] timeBuckets, int hour) {
        // No range check: an hour past the array's end throws ArrayIndexOutOfBoundsException.
        return timeBuckets[hour];
    }

    /**
     * The hour of day (0 to 23) a bucket stands for, i.e. its index; -1 if it is not one of them.
     */
    public static int getHourFromTimeBucket(String[] timeBuckets, String timeBucket) {
        // indexOf uses equals, so matching is exact and case-sensitive, and a duplicate bucket
        // gives its first index.
        return Arrays.asList(timeBuckets).indexOf(timeBucket);
    }
}
