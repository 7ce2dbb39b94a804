/*
 * Holds one shared AirportWaitTimeCache, created with the companion object and returned by
 * getInstance.
 */
package gov.welsarix.tsa.mytsa.cache

import gov.welsarix.tsa.mytsa.models.AirportWaitTime

class AirportWaitTimeCache : AbstractCache<AirportWaitTime>() {
    companion object {
        private val instance = AirportWaitTimeCache()

        fun getInstance(): AirportWaitTimeCache {
            return instance
        }
    }
}
