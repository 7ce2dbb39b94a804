/*
 * RecyclerView adapter for item rows. Each row shows the item name and a carry-on and a
 * checked-bag status, each as an ItemHelper icon plus template text. It gives the fast scroller
 * first-letter section labels. Rows whose description is not blank show a "more" link that opens
 * ItemFragment for that item. Because the link casts context, the context passed in must be a
 * MainActivity.
 */
package gov.welsarix.tsa.mytsa.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.l4digital.fastscroll.FastScroller

import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.fragments.ItemFragment
import gov.welsarix.tsa.mytsa.helpers.ItemHelper
import gov.welsarix.tsa.mytsa.models.Item

import kotlinx.android.extensions.LayoutContainer

/**
 * The list is used as given, without a copy.
 */
class CanIBringAdapter(val context: Context, val items: List<Item>)
    : RecyclerView.Adapter<CanIBringAdapter.CanIBringViewHolder>(), FastScroller.SectionIndexer {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CanIBringViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_can_i_bring, parent, false)
        return CanIBringViewHolder(view)
    }

    override fun onBindViewHolder(holder: CanIBringViewHolder, position: Int) {
        holder.bindItem(items[position], context)
    }

    /**
     * Label is the uppercased first character, so "apple" gives "A". Every name needs at least one
     * character.
     */
    override fun getSectionText(position: Int): String {
        return items[position].name[0].toUpperCase().toString()
    }

    class CanIBringViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bindItem(item: Item, context: Context) {
            val nameTextView: TextView = containerView.findViewById(R.id.can_i_bring_name_text_view)
            nameTextView.text = item.name

            val carryOnTextView: TextView = containerView.findViewById(R.id.can_i_bring_carry_on_bags_text_view)
            // The drawable goes at the start and the other three positions get 0, meaning no
            // drawable.
            carryOnTextView.setCompoundDrawablesWithIntrinsicBounds(ItemHelper.getDrawableId(item.carryOnBagsStatus), 0, 0, 0)
            val textViewCarryOn = containerView.findViewById<TextView>(R.id.can_i_bring_carry_on_bags_text_view)
            textViewCarryOn.text = ItemHelper.getSpannableString(context.getString(R.string.carry_on_bags_template), item.carryOnBagsStatus)

            val checkedTextView: TextView = containerView.findViewById(R.id.can_i_bring_checked_bags_text_view)
            checkedTextView.setCompoundDrawablesWithIntrinsicBounds(ItemHelper.getDrawableId(item.checkedBagsStatus), 0, 0, 0)
            val textViewChecked = containerView.findViewById<TextView>(R.id.can_i_bring_checked_bags_text_view)
            textViewChecked.text = ItemHelper.getSpannableString(context.getString(R.string.checked_bags_template), item.checkedBagsStatus)

            val moreInfoTextView: TextView = containerView.findViewById(R.id.can_i_bring_more_text_view)
            // A null or whitespace-only description hides the link.
            if (!item.description.isNullOrBlank()) {
                moreInfoTextView.visibility = View.VISIBLE
                // Holders are reused, so each bind replaces the listener left by an earlier item.
                containerView.findViewById<TextView>(R.id.can_i_bring_more_text_view).setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        // open detail view fragment
                        val itemFragment = ItemFragment()
                        val bundle = Bundle()
                        // ItemFragment receives only the name, under the key "name".
                        bundle.putString("name", item.name)
                        itemFragment.arguments = bundle
                        (context as MainActivity).replaceFragment(itemFragment)
                    }
                }) } else {
                // GONE also frees the link's space in the row.
                moreInfoTextView.visibility = View.GONE
            }
        }
    }
}
