/*
 * Backs a drag-to-reorder list of dashboard views, showing each view's display name in a row.
 * onItemMove changes the order of the list it was given in place, so whoever holds that list sees
 * the new order.
 */
package gov.welsarix.mytsa.ui.more.dashboard_settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.enums.DashboardViews
import gov.welsarix.mytsa.utils.inflate
import java.util.Collections

class DashboardReorderAdapter(val list: List<DashboardViews>) : RecyclerView.Adapter<DashboardReorderViewHolder>(),
    ItemTouchHelperAdapter {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardReorderViewHolder {
        val inflatedView = parent.inflate(R.layout.reorder_item)
        return DashboardReorderViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: DashboardReorderViewHolder, position: Int) {
        holder.text.text = list[position].displayName
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Moves one item by swapping neighbours step by step. Moving 0 to 3 swaps (0,1), (1,2) and
     * (2,3), so the item lands at 3 and the items in between shift up one. Moving 3 to 0 swaps
     * (3,2), (2,1) and (1,0), and equal positions swap nothing.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
        // Reports the single move so RecyclerView animates it instead of rebinding every row.
        notifyItemMoved(fromPosition, toPosition)
    }
}
