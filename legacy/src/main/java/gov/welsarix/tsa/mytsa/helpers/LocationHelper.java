/*
 * Distance helpers for airports: finding the nearest airport, the x nearest, and the distance to
 * one airport. The two nearest-airport searches share haversineCalculation with radius R, while
 * getDistance uses Android's Location.distanceTo in meters and converts the result.
 */
package gov.welsarix.tsa.mytsa.helpers;

import android.location.Location;

import gov.welsarix.tsa.mytsa.models.Airport;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {

    /**
     * Haversine results come out in the unit of R and scale linearly with it.
     */
    private static final double R = 3961D;

    private LocationHelper() {
        throw new IllegalStateException("LocationHelper Utility class");
    }

    public static Airport getClosestAirport(double lat, double lng, List<Airport> airports) {

        // Null entries are skipped, and an empty list or one holding only nulls returns null;
        // since the equality test runs after min, a tie goes to the later airport.
        double shortestDistance = Integer.MAX_VALUE;
        Airport closestAirport = null;

        for (Airport airport: airports) {

            if (airport != null) {
                double destLat = airport.getLatLng().latitude;
                double destLng = airport.getLatLng().longitude;

                double dLat = Math.toRadians(destLat-lat);
                double dLon = Math.toRadians(destLng-lng);
                double co1 = Math.toRadians(destLat);
                double co2 = Math.toRadians(lat);

                double radCalc = haversineCalculation(dLat, dLon, co1, co2);

                shortestDistance = Math.min(radCalc, shortestDistance);
                if (shortestDistance == radCalc) {
                    closestAirport = airport;
                }
            }

        }

        return closestAirport;
    }

    public static double getDistance(double userLat, double userLon, Airport airport) {

        if (airport == null) {
            // -1 marks a missing airport and can't be confused with a real distance, which is
            // never negative.
            return -1;
        }

        Location currentLocation = new Location("");
        currentLocation.setLatitude(userLat);
        currentLocation.setLongitude(userLon);

        Location newLocation = new Location("");
        newLocation.setLatitude(airport.getLatLng().latitude);
        newLocation.setLongitude(airport.getLatLng().longitude);

        double distance = currentLocation.distanceTo(newLocation);

        // meters to miles
        return distance * 0.0006213709712028503;
    }

    public static List<Airport> getXClosestAirports(double lat, double lng, List<Airport> airports, int x) {

        List<Airport> closestAirports = new ArrayList<>();

        // Each row pairs a boxed distance with its airport; airports must not contain null entries
        // here, since each one is dereferenced.
        Object[][] distances = new Object[airports.size()][2];

        int i = 0;
        for (Airport airport: airports) {

            double destLat = airport.getLatLng().latitude;
            double destLng = airport.getLatLng().longitude;

            double dLat = Math.toRadians(destLat-lat);
            double dLon = Math.toRadians(destLng-lng);
            double co1 = Math.toRadians(destLat);
            double co2 = Math.toRadians(lat);

            double radCalc = haversineCalculation(dLat, dLon, co1, co2);

            distances[i][0] = radCalc;
            distances[i][1] = airport;

            i++;
        }

        bubbleSort(distances);

        // If x exceeds the number of airports, reading past the array throws
        // ArrayIndexOutOfBoundsException, a subclass of IndexOutOfBoundsException, and an empty
        // list is returned rather than a partial one; x of 0 or less also gives an empty list.
        try {
            int j = 0;
            while (j < x) {
                closestAirports.add((Airport) distances[j][1]);
                j++;
            }
        } catch (IndexOutOfBoundsException e) {
            closestAirports = new ArrayList<>();
        }

        return closestAirports;
    }

    /**
     * Sorts rows in place by ascending distance: each outer pass swaps any smaller later row into
     * position i, so [5, 2, 9] becomes [2, 5, 9]; equal distances are never swapped.
     */
    private static void bubbleSort(Object[][] list) {
        Double d1;
        Double d2;
        double temp1;
        Airport temp2;
        for (int i = 0; i < list.length; i++) {
            for (int j = i + 1; j < list.length; j++) {
                d1 = (Double) list[j][0];
                d2 = (Double) list[i][0];
                if (d1 < d2) {
                    temp1 = (double) list[j][0];
                    temp2 = (Airport) list[j][1];
                    list[j][0] = list[i][0];
                    list[j][1] = list[i][1];
                    list[i][0] = temp1;
                    list[i][1] = temp2;
                }
            }
        }
    }

    private static double haversineCalculation(double dlat, double dlng, double co1, double co2) {
        // Haversine: 2R asin(sqrt(sin²(dlat/2) + sin²(dlng/2) cos lat1 cos lat2)), all in radians;
        // two points one degree apart on a meridian give about 2 × 3961 × 0.008727 ≈ 69.1.
        return 2 * R * Math.asin(Math.sqrt(Math.pow(Math.sin(dlat / 2), 2) + Math.pow(Math.sin(dlng / 2), 2) * Math.cos(co1) * Math.cos(co2)));
    }
}
