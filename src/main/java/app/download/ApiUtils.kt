/*
 * Runs a suspending call on the given dispatcher and turns its value or any thrown error into an
 * ApiResult. Every error is reported to Crashlytics before it is mapped.
 */
package app.download

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.IOException
import retrofit2.HttpException

suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> T
): ApiResult<T> {
    return withContext(dispatcher) {
        try {
            ApiResult.Success(apiCall.invoke())
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // IOException maps to NetworkError, HttpException maps to Failure with its status
            // code, and anything else maps to a Failure with no code or text.
            when (e) {
                is IOException -> ApiResult.NetworkError
                is HttpException -> {
                    val code = e.code()
                    // Falls back to "No Error body" when the response or its error body is null.
                    val errorResponse = e.response()?.errorBody()?.toString() ?: "No Error body"
                    ApiResult.Failure(code, errorResponse)
                }

                else -> ApiResult.Failure()
            }
        }
    }
}
