/*
 * Callback that receives an airport code, the FaaStatus fetched for it and a MutableInteger.
 */
package gov.welsarix.tsa.mytsa.interfaces;

import gov.welsarix.tsa.mytsa.models.FaaStatus;
import gov.welsarix.tsa.mytsa.models.MutableInteger;

public interface OnAirportStatusTaskComplete {
    void onAirportStatusTaskComplete(String airportCode, FaaStatus faaStatus, MutableInteger mutableInteger);

}
