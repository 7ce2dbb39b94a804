/*
 * Tags a value with a status: success() sets data and a null message, while error() sets a message
 * and null data.
 */
package gov.welsarix.mytsa.data_objects

data class ServerResult<T>(val status: Status, val data: T?, val message: String?) {
    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        fun <T> success(data: T): ServerResult<T> = ServerResult(Status.SUCCESS, data, null)

        fun <T> error(msg: String): ServerResult<T> = ServerResult(Status.ERROR, null, msg)

    }


}
