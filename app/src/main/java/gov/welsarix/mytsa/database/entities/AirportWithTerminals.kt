package gov.welsarix.mytsa.database.entities

/**
 * Pairs one airport with its terminals; equality compares both fields.
 */
data class AirportWithTerminals(val airport: Airport,
                                val terminals: List<AirportTerminal>)
