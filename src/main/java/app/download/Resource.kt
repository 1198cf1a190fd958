/*
 * Wraps a result with its Status, optional data and message. Only an error factory is defined
 * here.
 */
package app.download

data class Resource<T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> error(message: String, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, message)
        }
    }
}
