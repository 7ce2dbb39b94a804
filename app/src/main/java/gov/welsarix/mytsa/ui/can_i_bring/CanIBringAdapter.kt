/*
 * Adapts a mixed list of section headers and bag-rule items for a RecyclerView and also acts as a
 * SectionIndexer for fast scrolling. setupData replaces the section tables and hands the item list
 * to an AsyncListDiffer. The differ's currentList is then the single source for the item count,
 * the view types and binding. Headers are bound by SectionViewHolder and items by ItemViewHolder,
 * whose card taps go to the listener as item ids.
 */
package gov.welsarix.mytsa.ui.can_i_bring

import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.data_objects.RecyclerItem
import gov.welsarix.mytsa.utils.inflate

class CanIBringAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {

    /**
     * Parallel to sectionPositionsList: entry i is the title of section i and the other list holds
     * that section's adapter position.
     */
    private val sectionList = ArrayList<String>()
    private val sectionPositionsList : MutableList<Int> = ArrayList()

    private val diffCallback = itemCallback()
    /**
     * Owns the displayed list, so every lookup below reads currentList rather than a list kept
     * here.
     */
    private val asyncListDiffer: AsyncListDiffer<RecyclerItem> = AsyncListDiffer(this, diffCallback)

    companion object {
        const val TYPE_SECTION = 0
        const val TYPE_ITEM = 1
    }

    /**
     * The section tables are replaced at once, while currentList only changes after the differ
     * finishes comparing against the submitted list.
     */
    fun setupData(data: RecyclerItem.RecyclerAdapterData) {
        sectionList.clear()
        sectionPositionsList.clear()

        sectionList.addAll(data.sectionLists.sectionList)
        sectionPositionsList.addAll(data.sectionLists.sectionPositionsList)

        asyncListDiffer.submitList(data.itemList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than TYPE_SECTION, meaning TYPE_ITEM, gets the item card layout.
            TYPE_SECTION -> SectionViewHolder(parent.inflate(R.layout.card_section))
            else -> ItemViewHolder(parent.inflate(R.layout.card_can_i_bring_item))
        }
    }

    override fun getItemCount() = asyncListDiffer.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Reads the bound position argument, which always indexes the list currently being bound.
        when (val currentItem = asyncListDiffer.currentList[position]) {
            is RecyclerItem.Section -> (holder as SectionViewHolder).bind((currentItem))
            is RecyclerItem.Item -> {
                (holder as ItemViewHolder).bind((currentItem))

                // The "show more" row is hidden when the description is null or "", so only items
                // with extra text advertise it.
                holder.showMore.visibility = if(currentItem.description.isNullOrEmpty()) View.GONE else View.VISIBLE

                // Set again on every bind, replacing the listener of a recycled holder, so the tap
                // always reports the id of the item now shown.
                holder.itemCard.setOnClickListener {
                    listener.seeMoreItemClicked(currentItem.canIBringItemId)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (asyncListDiffer.currentList[position]) {
            is RecyclerItem.Item -> TYPE_ITEM
            is RecyclerItem.Section -> TYPE_SECTION
        }
    }

    private fun itemCallback(): DiffUtil.ItemCallback<RecyclerItem> {
        return object : DiffUtil.ItemCallback<RecyclerItem>() {
            //these are used to compare all of our items
            override fun areItemsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
                // Identity is the item id for items and the name for sections; an item and a
                // section never match, so one replacing the other is a removal plus an insertion.
                return when {
                    oldItem is RecyclerItem.Item && newItem is RecyclerItem.Item -> {
                        oldItem.canIBringItemId == newItem.canIBringItemId
                    }
                    oldItem is RecyclerItem.Section && newItem is RecyclerItem.Section -> {
                        oldItem.name == newItem.name
                    }
                    else -> false
                }
            }
            override fun areContentsTheSame(oldItem: RecyclerItem, newItem: RecyclerItem): Boolean {
                return when {
                    // Only the name and the two bag texts count, so an item differing in other
                    // fields, such as description, is not rebound.
                    oldItem is RecyclerItem.Item && newItem is RecyclerItem.Item -> {
                        oldItem.name == newItem.name && oldItem.checkedBag == newItem.checkedBag && oldItem.carryOnBag == newItem.carryOnBag
                    }
                    oldItem is RecyclerItem.Section && newItem is RecyclerItem.Section -> {
                        oldItem.name == newItem.name
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Returns a fresh array copy of the titles on each call.
     */
    override fun getSections(): Array<String> {
        return sectionList.toTypedArray()
    }

    /**
     * Direct lookup, so the index must be below the number of positions last passed to setupData.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        return sectionPositionsList[sectionIndex]
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }
}
