/*
 * Callback that receives an airport wait time result and its counter, either of which may be null.
 */
package gov.welsarix.tsa.mytsa.interfaces

import gov.welsarix.tsa.mytsa.models.AirportWaitTime
import gov.welsarix.tsa.mytsa.models.MutableInteger

interface OnAirportWaitTimeTaskComplete {
    fun onAirportWaitTimeTaskComplete(airportWaitTime: AirportWaitTime?, airportWaitTimeCounter: MutableInteger?)
}
