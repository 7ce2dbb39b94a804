package gov.welsarix.mytsa.enums

/**
 * the different ways for my airports to be sorted by.
 */
enum class AirportSortOrder {
    /**
     * The order of the constants is their ordinal, so reordering changes any stored ordinal value.
     */
    NAME, SHORT_CODE, CLOSEST, NUMBER_OF_VIEWS, LAST_VIEWED, FAVORITES_ORDER
}
