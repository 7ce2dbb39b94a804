/*
 * Lazily created single cache of ConfirmedWaitTimes keyed by string, with only the inherited
 * methods.
 */
package gov.welsarix.tsa.mytsa.cache;

import gov.welsarix.tsa.mytsa.models.ConfirmedWaitTimes;

public class WaitTimeCache extends AbstractCache<ConfirmedWaitTimes> {

    private static WaitTimeCache ourInstance = null;

    public static WaitTimeCache getInstance() {
        if (ourInstance == null) {
            ourInstance = new WaitTimeCache();
        }
        return ourInstance;
    }
}
