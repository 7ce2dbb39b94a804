/*
 * Builds the ordered list of row view types for an airport dashboard: a favorites section followed
 * by a closest-airport section. Only the size of faves and whether closestAirport is null shape
 * the result; no airport data goes into the list.
 */
package gov.welsarix.tsa.mytsa.helpers;

import gov.welsarix.tsa.mytsa.enums.AirportDashboardViewTypes;
import gov.welsarix.tsa.mytsa.models.Airport;

import java.util.ArrayList;
import java.util.List;

public class AirportDashboardViewsBuilderHelper {

    public static List<AirportDashboardViewTypes> AirportDashboardViewsBuilder(Airport closestAirport, List<Airport> faves) {

        List<AirportDashboardViewTypes> airportDashboardViewList = new ArrayList<>();
        int startingFavePosition;

        airportDashboardViewList.add(AirportDashboardViewTypes.FAVORITES_HEADER);

        // With no favorites the result is always FAVORITES_HEADER, NO_AIRPORT_TO_SHOW,
        // CLOSEST_AIRPORT_HEADER, LOCATION_OFF, even when closestAirport is set; faves must not be
        // null.
        if ( faves.isEmpty() ) {
            airportDashboardViewList.add(AirportDashboardViewTypes.NO_AIRPORT_TO_SHOW);
            airportDashboardViewList.add(AirportDashboardViewTypes.CLOSEST_AIRPORT_HEADER);
            airportDashboardViewList.add(AirportDashboardViewTypes.LOCATION_OFF);
        } else {
            // A non-null closestAirport makes the loop start at index 1, so one fewer AIRPORT row
            // is emitted: three faves give two rows, and one fave gives NO_AIRPORT_TO_SHOW.
            if ( closestAirport == null ) {
                startingFavePosition = 0;
            } else {
                startingFavePosition = 1;
            }

            if ( startingFavePosition == faves.size() ) {
                airportDashboardViewList.add(AirportDashboardViewTypes.NO_AIRPORT_TO_SHOW);
            } else {
                for ( int  i = startingFavePosition; i < faves.size(); i++ ) {
                    airportDashboardViewList.add(AirportDashboardViewTypes.AIRPORT);
                }
            }

            airportDashboardViewList.add(AirportDashboardViewTypes.CLOSEST_AIRPORT_HEADER);
            if ( closestAirport == null ) {
                airportDashboardViewList.add(AirportDashboardViewTypes.LOCATION_OFF);
            } else {
                airportDashboardViewList.add(AirportDashboardViewTypes.CLOSEST_AIRPORT_NOT_AT_AIRPORT);
            }
        }

        return airportDashboardViewList;
    }
}
