/*
 * Sealed result of a remote call: a value, a failure with optional code and text, or a network
 * error.
 */
package app.download

sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()
    data class Failure(val code: Int? = null, val error: String? = null) : ApiResult<Nothing>()
    object NetworkError : ApiResult<Nothing>()
}
