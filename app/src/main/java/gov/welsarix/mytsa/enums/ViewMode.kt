package gov.welsarix.mytsa.enums

/**
 * The states the mode of the [AirportCollectionFragment].
 */
enum class ViewMode() {
    /**
     * Each value selects which airport list the fragment shows.
     */
    DEFAULT, ALL_AIRPORTS, RECENT, SEARCH, REORDER
}
