/*
 * Holds the reorder card's short-code, name and location text views and its delete button, looked
 * up once when the holder is created so that onBindViewHolder can fill them without searching the
 * view tree again.
 */
package gov.welsarix.mytsa.ui.my_airports

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import gov.welsarix.mytsa.R

class MyAirportsSortOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val shortCode: TextView = view.findViewById(R.id.airport_short_code)
    val airportName: TextView = view.findViewById(R.id.airport_name)
    val airportLocation: TextView = view.findViewById(R.id.airport_location)
    val deleteButton: AppCompatImageButton = view.findViewById(R.id.card_delete_button)
}
