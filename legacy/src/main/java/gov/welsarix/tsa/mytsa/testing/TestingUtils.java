/*
 * Builds one fixed set of mock records for the IAD airport and writes them into the app's
 * singleton caches, so tests can read airport, FAA status, confirmed wait time, PreCheck and daily
 * wait-time data without fetching it. The getters return the same static instances that
 * setupMockAirportData stores, so a test that changes a returned object also changes what the
 * caches hold. setupMockAirportData must run before the code under test reads those caches. The
 * PreCheck and daily wait-time entries are keyed by the current day of the week, so their key
 * depends on when the call runs.
 */
package gov.welsarix.tsa.mytsa.testing;

import com.google.android.gms.maps.model.LatLng;

import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.cache.AirportPrecheckCache;
import gov.welsarix.tsa.mytsa.cache.AirportWaitTimeCache;
import gov.welsarix.tsa.mytsa.cache.FaaStatusCache;
import gov.welsarix.tsa.mytsa.cache.WaitTimeCache;
import gov.welsarix.tsa.mytsa.helpers.Helper;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.models.AirportWaitTime;
import gov.welsarix.tsa.mytsa.models.ConfirmedWaitTimes;
import gov.welsarix.tsa.mytsa.models.FaaStatus;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Helper class that stores and provides tests with mock airport data.
 */
public class TestingUtils {

    // Set mock airport data (use IAD)
    private static Airport mockAirport = new Airport(
            "Washington Dulles International Airport", "Sterling", "Virginia", new LatLng(38.9531, 77.4565), "IAD", true,
            "", true, 0, 0.5f, 0.5f);
    private static FaaStatus mockFaaStatus = new FaaStatus(
            "Departure", "VOL:Volume","","", "16 minutes", "30 minutes","","Increasing", true, "IAD", "", true);

    private static ConfirmedWaitTimes mockConfirmedWaitTimes = new ConfirmedWaitTimes(1, 2, "");
    private static String mockPrecheck = "";
    private static AirportWaitTime mockAirportWaitTime = new AirportWaitTime("IAD", "Washington Dulles International Airport", 0, "Monday", new HashMap<>());

    /**
     * Throws even when reached by reflection, so the class can only serve its static members.
     */
    private TestingUtils () {
        throw new IllegalStateException("TestingUtils Utility class");
    }

    public static Airport getMockAirport() {
        return mockAirport;
    }

    public static FaaStatus getMockFaaStatus() {
        return mockFaaStatus;
    }

    public static ConfirmedWaitTimes getMockConfirmedWaitTimes() {
        return mockConfirmedWaitTimes;
    }

    public static void setupMockAirportData() {

        AirportCache.getInstance().set(mockAirport.getShortcode(),mockAirport);
        FaaStatusCache.getInstance().set(mockAirport.getShortcode(),mockFaaStatus);
        WaitTimeCache.getInstance().set(mockAirport.getShortcode(),mockConfirmedWaitTimes);
        // Calendar.DAY_OF_WEEK yields 1 for Sunday through 7 for Saturday in the default time
        // zone, and Helper turns that number into the day part of the key.
        String dayOfWeek = Helper.getDayString(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        // If Helper returns "Monday", the key is "IAD+Monday", and both of the next two caches
        // share it.
        String cacheKey = mockAirport.getShortcode() + "+" + dayOfWeek;
        AirportPrecheckCache.getInstance().set(cacheKey,mockPrecheck);
        // This cache is reached through a Kotlin companion object, unlike the other caches' static
        // getInstance.
        AirportWaitTimeCache.Companion.getInstance().set(cacheKey,mockAirportWaitTime);
    }


}
