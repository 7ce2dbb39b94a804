/*
 * Hands out the wrapped value to the first reader only; the handled flag flips once and is never
 * reset.
 */
package gov.welsarix.mytsa.data_objects

/**
 * Wraps a value sent through LiveData so that it is acted on once: contentIfNotHandled gives the
 * content the first time and null after that.
 */
class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
