/*
 * Holds one eagerly created cache of string values keyed by string.
 */
package gov.welsarix.tsa.mytsa.cache;

public class AirportPrecheckCache extends AbstractCache<String> {

    private static AirportPrecheckCache ourInstance = new AirportPrecheckCache();

    public static AirportPrecheckCache getInstance() {
        return ourInstance;
    }
}
