/*
 * Pairs each guide with a display title and an HTML file name. getTitle and toString return the
 * title, and getDestination returns the file name.
 */
package gov.welsarix.tsa.mytsa.enums;

/**
 * Guides with their titles and HTML pages
 */
public enum Guide {

    DISABILITIES_AND_MEDICAL_CONDITIONS("Disabilities and Medical Conditions", "Disabilities_and_Medical_Conditions.html"),
    IDENTIFICATION("Identification", "Identification.html"),
    LIQUIDS_RULE("Liquids Rule", "Liquids_Rule.html"),
    MILITARY_TRAVEL("Military Travel", "Military_Travel.html"),
    TRAVEL_CHECKLIST("Travel Checklist", "Travel_Checklist.html"),
    TRAVELING_WITH_CHILDREN("Traveling With Children", "Traveling_with_Children.html");

    private String title;
    private String destination;

    Guide(String title, String destination) {
        this.title = title;
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }

    public String getTitle() {
        return title;
    }

    /**
     * String conversion gives the readable title, for example "Liquids Rule" rather than the
     * constant name LIQUIDS_RULE.
     */
    @Override
    public String toString() {
        return this.title;
    }
}
