/*
 * A single callback with no arguments, so an implementer learns that a terminal card was tapped
 * but not which one.
 */
package gov.welsarix.mytsa.ui.my_airports.airport_details

/**
 * Told when a PreCheck terminal card is tapped.
 */
interface TerminalCardClickListener {
    fun onTerminalCardClick()
}
