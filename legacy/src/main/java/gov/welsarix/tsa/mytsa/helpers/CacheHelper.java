/*
 * Answers whether all four caches hold data for an airport, and empties them together; it holds no
 * state of its own and can't be instantiated.
 */
package gov.welsarix.tsa.mytsa.helpers;

import gov.welsarix.tsa.mytsa.cache.AirportPrecheckCache;
import gov.welsarix.tsa.mytsa.cache.AirportWaitTimeCache;
import gov.welsarix.tsa.mytsa.cache.FaaStatusCache;
import gov.welsarix.tsa.mytsa.cache.WaitTimeCache;

import java.util.Calendar;

public class CacheHelper {

    private CacheHelper() {
        throw new IllegalStateException("CacheHelper Utility class");
    }

    public static boolean contains(String airportCode) {

        Calendar calendar = Calendar.getInstance();
        String day = Helper.getDayString(calendar.get(Calendar.DAY_OF_WEEK));
        // The precheck and airport wait-time caches are keyed by code plus "+" plus the day string
        // for today in the device's default zone, while the other two caches use the bare code.
        String airportWaitTimesKey = airportCode + "+" + day;

        return WaitTimeCache.getInstance().get(airportCode) != null &&
                FaaStatusCache.getInstance().get(airportCode) != null &&
                AirportPrecheckCache.getInstance().get(airportWaitTimesKey) != null &&
                AirportWaitTimeCache.Companion.getInstance().get(airportWaitTimesKey) != null;
    }

    public static void clearCaches() {

        WaitTimeCache.getInstance().clear();
        FaaStatusCache.getInstance().clear();
        AirportPrecheckCache.getInstance().clear();
        AirportWaitTimeCache.Companion.getInstance().clear();
    }
}
