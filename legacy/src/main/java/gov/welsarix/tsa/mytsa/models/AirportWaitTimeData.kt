/*
 * Holds one wait-time entry for a day and hour, and either maximum wait may be null.
 */
package gov.welsarix.tsa.mytsa.models

data class AirportWaitTimeData(
  val day: String,
  val hour: Int,
  val maxPrecheckWaitTime: Int?,
  val maxStandardWaitTime: Int?,
  val updated: String
)
