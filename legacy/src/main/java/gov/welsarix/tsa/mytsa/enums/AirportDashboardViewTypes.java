/*
 * Pairs each dashboard item kind with a fixed int from 0 to 8, in declaration order, which
 * getValue returns wherever an integer view type is needed.
 */
package gov.welsarix.tsa.mytsa.enums;

/**
 * Airport Dashboard Model item view types
 */
public enum AirportDashboardViewTypes {
    FAVORITES_HEADER(0),
    AIRPORT(1),
    CLOSEST_AIRPORT_HEADER(2),
    CLOSEST_AIRPORT_AT_AIRPORT(3),
    CLOSEST_AIRPORT_NOT_AT_AIRPORT(4),
    NO_AIRPORT_TO_SHOW(5),
    LOCATION_OFF(6),
    COMPRESSED_AIRPORT(7),
    REORDER_MESSAGE(8),
    ;

    private int value;

    AirportDashboardViewTypes(int value) { this.value = value; }

    public int getValue() { return value; }
}
