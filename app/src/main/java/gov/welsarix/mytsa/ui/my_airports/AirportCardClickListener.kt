/*
 * Receives taps on a card and its favorite star, plus removals keyed by short code.
 */
package gov.welsarix.mytsa.ui.my_airports

import gov.welsarix.mytsa.database.entities.Airport

interface AirportCardClickListener {
    fun onAirportCardClick(airport: Airport)
    fun onFavoriteClick(airport: Airport)
    fun onRemoveClick(shortCode: String)
}
