/*
 * Lazily created single cache of airports keyed by shortcode.
 */
package gov.welsarix.tsa.mytsa.cache;

import gov.welsarix.tsa.mytsa.models.Airport;

import java.util.ArrayList;
import java.util.List;

public class AirportCache extends AbstractCache<Airport> {

    private static AirportCache ourInstance = null;

    public static AirportCache getInstance() {
        if (ourInstance == null) {
            ourInstance = new AirportCache();
        }
        return ourInstance;
    }

    public boolean isAirportListEmpty(){
        return hashMap.isEmpty();
    }

    /**
     * Returns a new list in map iteration order, not sorted.
     */
    public List<Airport> getAirportList(){
        return new ArrayList<>(hashMap.values());
    }

    /**
     * Adds or overwrites entries by shortcode without clearing earlier ones, so a later duplicate
     * shortcode wins.
     */
    public void setAllAirports(List<Airport> airportList){
        for (Airport airport : airportList){
            hashMap.put(airport.getShortcode(), airport);
        }
    }
}
