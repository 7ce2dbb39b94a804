package gov.welsarix.mytsa.enums

/**
 * Types of views that should display on the portrait dashboard
 */
enum class DashboardViews(val displayName: String) {
    /**
     * displayName is user-facing text shown for each dashboard section.
     */
    CLOSEST_AIRPORTS("Closest Airport"),
    CAN_I_BRING("Can I Bring?"),
    FAVORITE_AIRPORTS("Favorite Airports"),
    ASK_TSA("AskTSA"),
    TSA_PRECHECK("TSA PreCheck\u00ae")
}
