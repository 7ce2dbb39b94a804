/*
 * Shows saved airports as cards, each filled with live wait time, FAA delay and PreCheck status.
 * Lists pass through setAirports into an AsyncListDiffer, which compares them by id and contents
 * and then notifies this adapter. Item count and binding both read the differ's current list. Each
 * bind gets a view model from the factory by short code and observes its LiveData on the shared
 * lifecycle owner. Card taps go to the click listener.
 */
package gov.welsarix.mytsa.ui.my_airports

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.dependency_injection.AirportDetailsViewModelFactory
import gov.welsarix.mytsa.ui.my_airports.airport_details.AirportDetailsViewModel
import gov.welsarix.mytsa.utils.inflate

/**
 * The list parameter only seeds the differ during construction and the property is not read again.
 * Later lists must go through setAirports.
 */
class MyAirportsCardAdapter(private val clickListener: AirportCardClickListener, private var list: List<Airport>, private val viewModelFactory: AirportDetailsViewModelFactory, private val lifecycleOwner: LifecycleOwner): RecyclerView.Adapter<MyAirportsCardAdapter.MyAirportsFavoritesViewHolder>() {

    /**
     * This property must stay above the init block, because Kotlin runs initializers in order and
     * setAirports needs the differ to exist.
     */
    private val asyncListDiffer = AsyncListDiffer<Airport>(this,itemCallback())
    init {
        setAirports(list)
    }

    /**
     * After the first list, new lists are diffed on a background thread, so currentList and
     * getItemCount change only when the diff result is applied.
     */
    fun setAirports(airports: List<Airport>){
        asyncListDiffer.submitList(airports)
    }
    inner class MyAirportsFavoritesViewHolder (view: View): RecyclerView.ViewHolder(view){
        val shortCode : TextView = view.findViewById(R.id.airport_short_code)
        private val airportName : TextView = view.findViewById(R.id.airport_name)
        private val airportLocation : TextView = view.findViewById(R.id.airport_location)
        private val cardView = view
        val faaDelay : TextView = view.findViewById(R.id.faa_delay_value)
        val waitTime : TextView = view.findViewById(R.id.wait_time_value)
        val tsaPrecheck : TextView = view.findViewById(R.id.tsa_precheck_value)
        private var model: AirportDetailsViewModel? = null

        fun bind(airport: Airport){
            // A new view model is created on every bind, including when a recycled holder is
            // rebound; the previous one's observers are removed first.
            this.model?.run { listOf(currentWaitTimeLiveData, faaDelayLiveData, precheckTerminalsLiveData, airportLiveData).forEach { it.removeObservers(lifecycleOwner) } }
            val model = viewModelFactory.create(airport.shortCode)
            this.model = model
            // The content description below joins the letters with the default ", " separator, so
            // "ABC" is read as "A. , B. , C. ".
            shortCode.text = airport.shortCode
            // Spell the code out letter by letter for screen readers
            shortCode.contentDescription =
                airport.shortCode.toCharArray()
                    .joinToString { "$it. " }
            airportName.text = airport.name
            airportLocation.text = airport.location

            // Observers are tied to the lifecycle owner, not the holder, so they stay until the
            // holder's next bind removes them.
            model.currentWaitTimeLiveData.observe(lifecycleOwner){
                waitTime.text = model.getWaitTimeVerbiage(it, false) + " mins"
            }
            model.faaDelayLiveData.observe(lifecycleOwner){
                faaDelay.text = it
            }
            model.precheckTerminalsLiveData.observe(lifecycleOwner){
                // Only whether the terminal list is empty matters here; the terminals themselves
                // are not shown.
                tsaPrecheck.text = if(it.isNotEmpty()) "Open" else "Closed"
            }
            model.airportLiveData.observe(lifecycleOwner){
            }

            // The listener captures this bind's airport, so a recycled holder reports the airport
            // it was most recently bound to.
            cardView.setOnClickListener {
                clickListener.onAirportCardClick(airport)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAirportsFavoritesViewHolder {
        return MyAirportsFavoritesViewHolder(parent.inflate(R.layout.card_airport_normal))
    }

    override fun onBindViewHolder(holder: MyAirportsFavoritesViewHolder, position: Int) {
        // The differ's list is used, not the constructor list, because only the differ's list
        // matches the updates the RecyclerView has been told about.
        val airport = asyncListDiffer.currentList[position]
        holder.bind(airport)
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    private fun itemCallback() = object: DiffUtil.ItemCallback<Airport>(){
        override fun areItemsTheSame(oldItem: Airport, newItem: Airport): Boolean {
            // Identity rests on the id alone, so an airport whose other fields change is treated
            // as the same row and updated in place.
            return oldItem.airportId == newItem.airportId
        }

        // Only the fields compared here count. A change elsewhere in Airport does not, by itself,
        // rebind the row and rebuild its observers.
        override fun areContentsTheSame(oldItem: Airport, newItem: Airport): Boolean {
            return oldItem.airportId == newItem.airportId &&
                    oldItem.isPrecheck == newItem.isPrecheck &&
                    oldItem.isDST == newItem.isDST &&
                    oldItem.isFavorite == newItem.isFavorite &&
                    oldItem.shortCode == newItem.shortCode &&
                    oldItem.longitude == newItem.longitude &&
                    oldItem.latitude == newItem.latitude &&
                    oldItem.city == newItem.city &&
                    oldItem.name == newItem.name &&
                    oldItem.state == newItem.state &&
                    oldItem.timeZone == newItem.timeZone
        }

    }
}
