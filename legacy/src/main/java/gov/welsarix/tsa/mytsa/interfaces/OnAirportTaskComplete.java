package gov.welsarix.tsa.mytsa.interfaces;

import gov.welsarix.tsa.mytsa.models.Airport;

import java.util.List;

/**
 * Functional Endpoint interface that returns the airports from the airport call
 */
public interface OnAirportTaskComplete {
    /**
     * Receives the airports returned by the airport request.
     */
    void onAirportTaskComplete(List<Airport> airport);
}
