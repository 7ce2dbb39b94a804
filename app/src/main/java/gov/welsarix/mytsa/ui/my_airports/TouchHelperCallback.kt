/*
 * Turns ItemTouchHelper drag callbacks into adapter onItemMove calls with the from and to
 * positions. Returning true from onMove tells the helper the move has been applied, so the drag
 * continues from the new position.
 */
package gov.welsarix.mytsa.ui.my_airports

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import gov.welsarix.mytsa.ui.more.dashboard_settings.ItemTouchHelperAdapter

/**
 * Lets the user drag rows up and down; each move is handed to the adapter. Swiping is off.
 */
class TouchHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    /**
     * Swipe flags are 0, so onSwiped is never called for a swipe.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // A long drag arrives as several one-step moves; for example, dragging row 0 down two
        // places gives onItemMove(0, 1) and then onItemMove(1, 2).
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
