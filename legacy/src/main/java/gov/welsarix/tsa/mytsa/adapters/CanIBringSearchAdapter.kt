/*
 * ListView adapter for search results. Each row shows the item name and one summary icon. The icon
 * is chosen in priority order: an item missing from ItemCache gets "not found", then a not-allowed
 * status on either bag type wins, then allowed-special, then allowed, else unknown.
 */
package gov.welsarix.tsa.mytsa.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.cache.ItemCache
import gov.welsarix.tsa.mytsa.helpers.ItemHelper
import gov.welsarix.tsa.mytsa.models.Item

class CanIBringSearchAdapter(private val context: Context, itemList: List<Item>) : BaseAdapter() {
    /**
     * A private copy, so later changes to the caller's list do not alter the rows shown.
     */
    private val itemList: MutableList<Item> = ArrayList(itemList.size)

    init {
        this.itemList.addAll(itemList)
    }

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getItem(position: Int): Any {
        return itemList[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var contentView = convertView
        // A recycled row is reused, and a new one is inflated only when none is offered.
        if (contentView == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            contentView = layoutInflater.inflate(R.layout.list_item_can_i_bring_search, parent, false)
        }
        val item = getItem(position) as Item
        val icon = contentView?.findViewById<ImageView>(R.id.item_icon)
        val name = contentView?.findViewById<TextView>(R.id.item_name)
        name?.text = item.name
        val checked = ItemHelper.getDrawableId(item.checkedBagsStatus)
        val carryOn = ItemHelper.getDrawableId(item.carryOnBagsStatus)
        // Lookup is by name. For example, checked "allowed" with carry-on "not allowed" gives the
        // not-allowed icon, since that check comes first.
        if (ItemCache.getInstance().get(item.name) == null) {
            icon?.setImageResource(R.drawable.can_i_bring_not_found)
        } else if (checked == R.drawable.can_i_bring_not_allowed || carryOn == R.drawable.can_i_bring_not_allowed) {
            icon?.setImageResource(R.drawable.can_i_bring_not_allowed)
        } else if (checked == R.drawable.can_i_bring_allowed_special || carryOn == R.drawable.can_i_bring_allowed_special) {
            icon?.setImageResource(R.drawable.can_i_bring_allowed_special)
        } else if (checked == R.drawable.can_i_bring_allowed || carryOn == R.drawable.can_i_bring_allowed) {
            icon?.setImageResource(R.drawable.can_i_bring_allowed)
        } else {
            icon?.setImageResource(R.drawable.can_i_bring_unknown)
        }
        return contentView
    }
}
