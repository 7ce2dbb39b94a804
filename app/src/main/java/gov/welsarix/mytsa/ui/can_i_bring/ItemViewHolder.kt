/*
 * Fills an item card with the item's name and its carry-on and checked-bag texts. It picks an icon
 * for each bag by searching that bag's raw text for status markers. It exposes the "show more" row
 * and the card so the adapter can set visibility and taps.
 */
package gov.welsarix.mytsa.ui.can_i_bring

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.data_objects.RecyclerItem
import gov.welsarix.mytsa.utils.convertHtmlToString

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val text : TextView = view.findViewById(R.id.item_title)
    private val carryOnIcon : ImageView = view.findViewById(R.id.carry_on_icon)
    private val carryOnText : TextView = view.findViewById(R.id.carry_on_text_value)
    private val checkedIcon : ImageView = view.findViewById(R.id.checked_bag_icon)
    private val checkedText : TextView = view.findViewById(R.id.checked_bag_value)
    /**
     * Public so the adapter can toggle visibility and attach the click listener after bind.
     */
    val showMore : LinearLayout = view.findViewById(R.id.show_more)
    val itemCard : CardView = view.findViewById(R.id.cib_item_card)

    fun bind(item: RecyclerItem.Item) {
        text.text = item.name
        carryOnText.text = item.carryOnBag.convertHtmlToString()
        checkedText.text = item.checkedBag.convertHtmlToString()

        // Branch order matters: "prohibited_yes_condition" also contains "prohibited_yes", so it
        // must be tested first; text with the condition marker gets exclamation, not check. The
        // null branch comes first so later branches can call contains. Null text,
        // "prohibited_special1" or no known marker all give help.
        val carryOn: Int = when {
            item.carryOnBag == null -> {
                R.drawable.help
            }
            item.carryOnBag.contains("prohibited_special1") -> {
                R.drawable.help
            }
            item.carryOnBag.contains("prohibited_yes_condition") -> {
                R.drawable.exclamation
            }
            item.carryOnBag.contains("prohibited_no") -> {
                R.drawable.close
            }
            item.carryOnBag.contains("prohibited_yes") -> {
                R.drawable.check
            }
            else -> {
                R.drawable.help
            }
        }

        // Same marker rules and order as for the carry-on icon, applied to the checked-bag text.
        val checked: Int = when {
            item.checkedBag == null -> {
                R.drawable.help
            }
            item.checkedBag.contains("prohibited_special1") -> {
                R.drawable.help
            }
            item.checkedBag.contains("prohibited_yes_condition") -> {
                R.drawable.exclamation
            }
            item.checkedBag.contains("prohibited_no") -> {
                R.drawable.close
            }
            item.checkedBag.contains("prohibited_yes") -> {
                R.drawable.check
            }
            else -> {
                R.drawable.help
            }
        }

        // Passing a null theme loads the drawable without theme attributes.
        carryOnIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, carryOn, null))
        checkedIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, checked, null))
    }
}
