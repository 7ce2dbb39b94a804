package gov.welsarix.mytsa.enums

/**
 * Different EmptyView fragments that will be set.
 */
enum class EmptyViewType() {
    /**
     * Constant names may be stored or compared as strings, so renaming one can break them.
     */
    RECENT_EMPTY, SEARCH_EMPTY, RECENT, NONE, SEARCH
}
