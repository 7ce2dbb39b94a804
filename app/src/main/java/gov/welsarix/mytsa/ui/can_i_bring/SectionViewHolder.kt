/*
 * Binds a section header's title and gives it a spoken description for screen readers.
 */
package gov.welsarix.mytsa.ui.can_i_bring

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.data_objects.RecyclerItem

class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val text : TextView = view.findViewById(R.id.section_name)

    fun bind(item: RecyclerItem.Section) {
        text.text = item.name
        // Screen readers announce this string in place of the bare title.
        text.contentDescription = "Capital ${item.name} Header"
    }
}
