/*
 * Holds one eagerly created cache of FaaStatus values keyed by string.
 */
package gov.welsarix.tsa.mytsa.cache;

import gov.welsarix.tsa.mytsa.models.FaaStatus;

public class FaaStatusCache extends AbstractCache<FaaStatus> {

    private static FaaStatusCache ourInstance = new FaaStatusCache();

    public static FaaStatusCache getInstance() {
        return ourInstance;
    }
}
