package gov.welsarix.mytsa.ui.more.dashboard_settings

/**
 * Implementers reorder their backing data so the item at fromPosition ends at toPosition.
 */
interface ItemTouchHelperAdapter {
    /**
     * Called when an item is moved from one position to another.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
