package gov.welsarix.mytsa.database.entities

/**
 * Pairs one airport with its wait-time rows; equality compares both fields.
 */
data class AirportWithWaitTimes(val airport: Airport,
                                val waitTimes: List<AirportWaitTimes>)
