/*
 * Lists airports in a RecyclerView as cards showing code, name, location and a favorite star. Each
 * holder's bind fills the views and sets click handlers that pass the bound airport to the shared
 * listener. setAirports swaps the whole list and redraws all rows.
 */
package gov.welsarix.mytsa.ui.my_airports

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.utils.inflate

class AirportCardAdapter(
    private val clickListener: AirportCardClickListener,
    private var airportList: List<Airport>
) : RecyclerView.Adapter<AirportCardAdapter.ViewHolder>() {

    /**
     * Replaces the reference rather than copying the list, and notifyDataSetChanged rebinds every
     * visible row without animations.
     */
    fun setAirports(airports: List<Airport>) {
        airportList = airports
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            parent.inflate(R.layout.card_airport_search, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(airportList[position])
    }

    override fun getItemCount(): Int = airportList.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused across binds.
         */
        private val card: CardView = view.findViewById(R.id.small_airport_card)
        private val shortCode: TextView = view.findViewById(R.id.small_airport_card_short_code)
        private val airportName: TextView = view.findViewById(R.id.small_airport_card_airport_name)
        private val location: TextView = view.findViewById(R.id.small_airport_card_location)
        private val favorite: ImageButton = view.findViewById(R.id.small_airport_card_favorite)

        fun bind(airport: Airport) {
            // Spell out the short code letter by letter for accessibility
            val cs = airport.shortCode.toCharArray()
            // For example, code JFK becomes "J. F. K", so screen readers read the letters rather
            // than a word.
            val s = cs.joinToString(". ")
            card.contentDescription = s + ", " + airport.name + ", " + airport.location
            shortCode.text = airport.shortCode
            airportName.text = airport.name
            location.text = airport.location
            // favorite icon is dependent on favorite state
            if (airport.isFavorite) {
                favorite.setImageResource(R.drawable.ic_star_3x)
                favorite.contentDescription = "Favorite selected"
            } else {
                favorite.setImageResource(R.drawable.ic_star_outline_3x)
                favorite.contentDescription = "Favorite not selected"
            }

            // Listeners are reset on each bind so a recycled holder reports the airport it now
            // shows.
            itemView.setOnClickListener {
                clickListener.onAirportCardClick(airport)
            }

            favorite.setOnClickListener {
                clickListener.onFavoriteClick(airport)
            }
        }
    }
}
