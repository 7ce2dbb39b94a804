/*
 * Database callback under the OnDbTaskComplete marker that receives the DatabaseAction performed
 * and the Airport list it produced.
 */
package gov.welsarix.tsa.mytsa.interfaces;

import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.models.Airport;

import java.util.List;

public interface OnAirportDbTaskComplete extends OnDbTaskComplete {
    void onAirportDbTaskComplete(DatabaseAction databaseAction, List<Airport> airports);
}
