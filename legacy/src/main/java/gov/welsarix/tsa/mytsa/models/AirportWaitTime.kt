/*
 * Groups one airport's wait-time entries for a day in a map keyed by Int.
 */
package gov.welsarix.tsa.mytsa.models

data class AirportWaitTime(
  val airportCode: String = "",
  val airportName: String = "",
  val count: Int = 0,
  val day: String = "",
  val data: Map<Int, AirportWaitTimeData> = emptyMap()
)
