/*
 * Callbacks the adapter uses to report taps on list items.
 */
package gov.welsarix.mytsa.ui.can_i_bring

interface OnItemClickListener {
    fun itemClicked(item: Int)
    fun seeMoreItemClicked (id: Int)
}
