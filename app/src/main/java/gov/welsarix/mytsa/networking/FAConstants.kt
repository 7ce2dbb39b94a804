/*
 * Holds the fixed strings used as analytics parameters. Screen values name the screen an event
 * came from, and Action values name what the user did. AnalyticsService reads only each entry's
 * value field when it builds an event bundle.
 */
package gov.welsarix.mytsa.networking

/**
 * Custom constants names for the usage of screen types and actions for analytics reporting
 */
class FAConstants {
    /**
     * Changing a value string changes what is recorded for that screen in analytics, not just the
     * enum name.
     */
    enum class Screen(val value: String) {
        WELCOME("Welcome"),
        NOTIFICATION_SETUP("Notification Setup"),
        LOCATION_SETUP("Location Setup"),
        DASHBOARD("Dashboard"),
        AIRPORT_MAP("Airport Map"),
        AIRPORT_DETAIL("Airport Detail"),
        DAY_TIME_PICKER("Day Time Picker"),
        SEARCH_AIRPORT("Search Airports"),
        MY_AIRPORTS("My Airports"),
        CAN_I_BRING("Can I Bring"),
        CAN_I_BRING_DETAIL("Can I Bring Detail"),
        ASK_TSA("AskTSA"),
        MORE("More"),
        KNOWN_TRAVELER("Known Traveler Number"),
        DASHBOARD_SETTING("Dashboard Setting"),
        DASHBOARD_VIEWORDER("Dashboard View Order"),
        ABOUT_WAIT_TIMES("About Wait Times"),
        TUTORIAL("Tutorial"),
        TERMS_OF_SERVICE("Terms of Service"),
        FEEDS_AND_CREDITS("Feeds and Credits"),
        PRIVACY_POLICY("Privacy Policy"),
    }

    enum class Action(val value: String) {
        TAP("Tap"),
        CLOSE("Close"),
        CANCEL("Cancel"),
        SUBMIT("Submit"),
        SWIPE("Swipe"),
        LIKE("Like"),
        DISLIKE("Dislike"),
        VIEW("View"),
    }
}
