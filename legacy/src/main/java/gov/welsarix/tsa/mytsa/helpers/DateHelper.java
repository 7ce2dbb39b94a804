/*
 * Date helpers built on java.util.Calendar: mapping a weekday name to a date in the current week,
 * computing an airport's local clock time from its UTC offset and DST flag, and counting days to
 * the nearest of six holidays. The holiday overloads all funnel into the (month, day, year)
 * version, which builds each holiday's date for that year and keeps the smallest absolute day
 * difference. Months are zero-based throughout, as in Calendar.
 */
package gov.welsarix.tsa.mytsa.helpers;

import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.models.Airport;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateHelper {

    private DateHelper() {
        throw new IllegalStateException("DateHelper Utility class");
    }

    public static Calendar getOffset(String day) {
        int offset = 0;
        int today = 0;

        String[] daysofweek = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};

        Calendar calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DAY_OF_WEEK);

        // dayIndex runs from 1 to 7, matching Calendar.SUNDAY to Calendar.SATURDAY; a name that
        // matches nothing leaves it at 8.
        int dayIndex = 1;
        for (String dayofweek : daysofweek) {
            if (day.equalsIgnoreCase(dayofweek)) {
                break;
            }

            dayIndex++;
        }

        // The offset may be negative, so the date stays inside the current Sunday-to-Saturday
        // week: on a Wednesday (4), "friday" gives +2 and "monday" gives -2, while an unmatched
        // name gives 8 - 4 = 4, the following Sunday. A null day throws NullPointerException at
        // equalsIgnoreCase.
        offset = dayIndex - today;

        Calendar newdate = Calendar.getInstance();
        newdate.add(Calendar.DATE, offset);
        return newdate;
    }

    public static Calendar getCurrentDateTime(String airportCode) {
        Calendar rightNow;

        Airport airport = AirportCache.getInstance().get(airportCode);

        // Without a cached airport the result is simply the device's local date and time, read
        // field by field.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        int second = Calendar.getInstance().get(Calendar.SECOND);

        if (airport != null) {
            int airportUtc = airport.getUtc();

            int utc;

            // The airport offset gains one hour when its DST flag is set, and the hour is taken
            // from a UTC calendar plus that offset.
            if (airport.getDst())
                utc = airportUtc + 1;
            else
                utc = airportUtc;

            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

            hour = cal.get(Calendar.HOUR_OF_DAY) + utc;
            day = cal.get(Calendar.DAY_OF_MONTH);
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);
            // An hour past 23 or below 0 moves the day, and the carry continues into month and
            // year; for example 22:00 UTC with offset +3 gives hour 25, the next day, and hour 1
            // after the modulo below.
            if (hour > 23) {
                day++;
            } else if (hour < 0) {
                day--;
            }

            if (day > cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                month++;
                day = 1;
            } else if (day < 0) {
                month--;
            }

            if (month > cal.getActualMaximum(Calendar.MONTH)) {
                year++;
            } else if (month < 0) {
                year--;
            }

            // Java's % keeps the sign, so a negative value is brought back with +24: hour -3
            // becomes -3 + 24 = 21, and month 12 wraps to 0 in the same way.
            hour = hour % 24 + (hour < 0 ? 24 : 0);
            month = month % 12 + (month < 0 ? 12 : 0);
        }

        // Minute and second keep the values read from the default-zone calendar above.
        rightNow = new GregorianCalendar(year, month, day, hour, minute, second);

        return rightNow;
    }

    public static int getDaysUntilClosestHoliday(Calendar calendar) {
        return getDaysUntilClosestHoliday(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR));
    }

    public static int getDaysUntilClosestHoliday() {
        return getDaysUntilClosestHoliday(Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * month is zero-based, and the result is an absolute distance, so a holiday already past in
     * the same year counts as well as one ahead: on December 20 the candidates include Christmas
     * at 5 days and next year's New Year's Day at 12, giving 5.
     */
    public static int getDaysUntilClosestHoliday(int month, int day, int year) {
        Date newyearsday = getNewYearsDay(month, year).getTime();
        Date memorialday = getMemorialDay(year).getTime();
        Date independenceday = getIndependenceDay(year).getTime();
        Date laborday = getLaborDay(year).getTime();
        Date thanksgiving = getThanksgiving(year).getTime();
        Date christmas = getChristmas(year).getTime();

        Date[] holidays = {newyearsday, memorialday, independenceday, laborday, thanksgiving, christmas};
        Date currentdate = new GregorianCalendar(year, month, day).getTime();

        long leastdays = Long.MAX_VALUE;
        for (Date holiday : holidays) {
            long days = getDayCount(currentdate, holiday);
            if (days < leastdays) {
                leastdays = days;
            }
        }

        return (int) leastdays;
    }

    private static Calendar getNewYearsDay(int month, int year) {
        int newyear = year;
        // Only in December is next year's January 1 used; in other months it is this year's, which
        // lies behind the date.
        if (month == Calendar.DECEMBER) {
            newyear += 1;
        }

        return new GregorianCalendar(newyear, 0, 1);
    }

    private static Calendar getMemorialDay(int year) {
        // From the weekday of May 1, each case picks the last Monday of May; May 1 on a Sunday
        // gives May 30.
        Calendar may = new GregorianCalendar(year, 4, 1);
        int day = may.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                may = new GregorianCalendar(year, 4, 30);
                break;
            case Calendar.MONDAY:
                may = new GregorianCalendar(year, 4, 29);
                break;
            case Calendar.TUESDAY:
                may = new GregorianCalendar(year, 4, 28);
                break;
            case Calendar.WEDNESDAY:
                may = new GregorianCalendar(year, 4, 27);
                break;
            case Calendar.THURSDAY:
                may = new GregorianCalendar(year, 4, 26);
                break;
            case Calendar.FRIDAY:
                may = new GregorianCalendar(year, 4, 25);
                break;
            case Calendar.SATURDAY:
                may = new GregorianCalendar(year, 4, 31);
                break;
            default:
                may = new GregorianCalendar(year, 4, 31);
                break;
        }
        return may;
    }

    private static Calendar getIndependenceDay(int year) {
        Calendar independenceday = new GregorianCalendar(year, 6, 4);
        return independenceday;
    }

    private static Calendar getLaborDay(int year) {
        // Each case picks the first Monday of September; September 1 on a Tuesday gives September
        // 7.
        Calendar laborday = new GregorianCalendar(year, 8, 1);
        int day = laborday.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                laborday = new GregorianCalendar(year, 8, 2);
                break;
            case Calendar.MONDAY:
                laborday = new GregorianCalendar(year, 8, 1);
                break;
            case Calendar.TUESDAY:
                laborday = new GregorianCalendar(year, 8, 7);
                break;
            case Calendar.WEDNESDAY:
                laborday = new GregorianCalendar(year, 8, 6);
                break;
            case Calendar.THURSDAY:
                laborday = new GregorianCalendar(year, 8, 5);
                break;
            case Calendar.FRIDAY:
                laborday = new GregorianCalendar(year, 8, 4);
                break;
            case Calendar.SATURDAY:
                laborday = new GregorianCalendar(year, 8, 3);
                break;
            default:
                break;
        }

        return laborday;
    }

    private static Calendar getThanksgiving(int year) {
        // Each case picks the fourth Thursday of November; November 1 on a Friday gives November
        // 28.
        Calendar thanksgiving = new GregorianCalendar(year, 10, 1);
        int day = thanksgiving.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                thanksgiving = new GregorianCalendar(year, 10, 26);
                break;
            case Calendar.MONDAY:
                thanksgiving = new GregorianCalendar(year, 10, 25);
                break;
            case Calendar.TUESDAY:
                thanksgiving = new GregorianCalendar(year, 10, 24);
                break;
            case Calendar.WEDNESDAY:
                thanksgiving = new GregorianCalendar(year, 10, 23);
                break;
            case Calendar.THURSDAY:
                thanksgiving = new GregorianCalendar(year, 10, 22);
                break;
            case Calendar.FRIDAY:
                thanksgiving = new GregorianCalendar(year, 10, 28);
                break;
            case Calendar.SATURDAY:
                thanksgiving = new GregorianCalendar(year, 10, 27);
                break;
            default:
                break;
        }
        return thanksgiving;
    }

    private static Calendar getChristmas(int year) {
        Calendar christmas = new GregorianCalendar(year, 11, 25);
        return christmas;
    }

    private static long getDayCount(Date beforedate, Date afterdate) {
        // Dividing by 86,400,000 ms and rounding absorbs a 23- or 25-hour day around a clock
        // change, so such a span still counts as whole days; abs makes the argument order
        // irrelevant.
        return Math.abs(Math.round((double) (beforedate.getTime() - afterdate.getTime()) / (1000 * 60 * 60 * 24)));
    }
}
