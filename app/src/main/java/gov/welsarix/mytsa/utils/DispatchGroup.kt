/*
 * Counts pending tasks through enter and leave, and runs the callback given to notify whenever the
 * count is zero or below.
 */
package gov.welsarix.mytsa.utils

class DispatchGroup {
    private var count = 0
    private var runnable: (() -> Unit)? = null

    @Synchronized
    fun enter() { count++ }
    @Synchronized
    fun leave() { count--; notifyGroup() }
    fun notify(r: () -> Unit) { runnable = r; notifyGroup() }
    private fun notifyGroup() { if (count <= 0) runnable?.invoke() }
}
