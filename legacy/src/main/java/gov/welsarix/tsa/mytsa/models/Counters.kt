/*
 * Tracks four MutableInteger counters against one shared limit. The no-arg constructor sets the
 * limit to 0, and setLimit changes it.
 */
package gov.welsarix.tsa.mytsa.models

class Counters private constructor(private var limit: Int) {
  val statusCounter = MutableInteger()
  val precheckCounter = MutableInteger()
  val waitTimeCounter = MutableInteger()
  val airportWaitTimeCounter = MutableInteger()
  private val counters: List<MutableInteger> = listOf(
    statusCounter,
    precheckCounter,
    waitTimeCounter,
    airportWaitTimeCounter
  )
  /**
   * Sums the values of all four counters; for example, 2, 1, 0 and 3 give 6.
   */
  val finishedCount: Int
    get() {
      var count = 0
      for (i in counters) {
        count += i.value
      }
      return count
    }

  fun setLimit(count: Int) {
    this.limit = count
  }

  // True only when every counter has reached the limit
  val isFinished: Boolean
    get() {
      var finished = true
      for (i in counters) {
        // Once any counter is below the limit, finished stays false for every later counter.
        if (finished && i.value >= limit) continue
        finished = false
      }
      return finished
    }

  constructor() : this(0)
}
