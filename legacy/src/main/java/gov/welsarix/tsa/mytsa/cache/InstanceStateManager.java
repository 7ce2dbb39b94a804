/*
 * Saves and restores only the airport cache's map through a Bundle under the AirportCache key, so
 * airports survive state recreation.
 */
package gov.welsarix.tsa.mytsa.cache;

import android.os.Bundle;
import android.util.Log;

public class InstanceStateManager {

    public static final String TAG = "Instance State Manager";
    private static final String AIRPORT_CACHE = "AirportCache";

    private InstanceStateManager() {
        throw new IllegalStateException("InstanceStateManager Utility class");
    }

    public static void saveInstanceState(Bundle savedInstanceState) {
        Log.d(TAG, "Saving Instance State");
        savedInstanceState.putSerializable(AIRPORT_CACHE, AirportCache.getInstance().getData());
    }

    public static void restoreInstanceState(Bundle savedInstanceState) {
        Log.d(TAG, "Restoring Instance State");
        // If the key is missing, the restored value is null and the cache keeps its current
        // entries.
        AirportCache.getInstance().restoreData(savedInstanceState.getSerializable(AIRPORT_CACHE));
    }
}
