/*
 * Shows the view model's favorite airports as reorderable cards. Each bind reads straight from
 * favoriteAirports, and onItemMove reorders that same list in place, so the list's order is what
 * the cards show. A delete tap only passes the airport's short code to the click listener; this
 * adapter does not remove the item itself.
 */
package gov.welsarix.mytsa.ui.my_airports

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.ui.more.dashboard_settings.ItemTouchHelperAdapter
import gov.welsarix.mytsa.utils.inflate
import java.util.Collections

class MyAirportsSortOrderAdapter(private val clickListener: AirportCardClickListener,
    val airportCollectionViewModel: AirportCollectionViewModel
) : RecyclerView.Adapter<MyAirportsSortOrderViewHolder>(), ItemTouchHelperAdapter {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAirportsSortOrderViewHolder {
        val inflatedView = parent.inflate(R.layout.card_airport_reorder)
        return MyAirportsSortOrderViewHolder(inflatedView)
    }

    /**
     * Here is the key method to apply the data of each item of the RecyclerView.
     */
    override fun onBindViewHolder(holder: MyAirportsSortOrderViewHolder, position: Int) {
        holder.shortCode.text = airportCollectionViewModel.favoriteAirports[position].shortCode
        // Spells the code letter by letter for screen readers: with joinToString's default
        // separator, "ABC" becomes "A. , B. , C. ".
        holder.shortCode.contentDescription = airportCollectionViewModel.favoriteAirports[position].shortCode.toCharArray().joinToString{ "$it. " }
        holder.airportName.text = airportCollectionViewModel.favoriteAirports[position].name
        holder.airportLocation.text = airportCollectionViewModel.favoriteAirports[position].location

        // Captured at bind time, so the delete listener reports the airport this card showed when
        // it was bound.
        val airportShortCode = airportCollectionViewModel.favoriteAirports[position].shortCode

        holder.deleteButton.setOnClickListener {
                clickListener.onRemoveClick(airportShortCode)
        }
        holder.deleteButton.contentDescription = "Delete " + airportShortCode.toCharArray().joinToString { "$it. " }
    }

    // Return the number of favorite airports (invoked by the layout manager)
    override fun getItemCount(): Int {
        return airportCollectionViewModel.favoriteAirports.size
    }

    /**
     * Moves the item by adjacent swaps, which shifts every item in between by one place: moving
     * from 0 to 2 swaps (0,1) then (1,2), so A,B,C becomes B,C,A. The list changes before
     * notifyItemMoved so the views match the data.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition..toPosition - 1) {
                Collections.swap(airportCollectionViewModel.favoriteAirports, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo(toPosition + 1)) {
                Collections.swap(airportCollectionViewModel.favoriteAirports, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }
}
