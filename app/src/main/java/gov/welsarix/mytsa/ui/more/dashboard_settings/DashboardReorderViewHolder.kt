/*
 * Holds the one TextView of a reorder row, looked up once when the holder is created.
 */
package gov.welsarix.mytsa.ui.more.dashboard_settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.welsarix.mytsa.R

class DashboardReorderViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    val text: TextView = view.findViewById(R.id.text)

}
