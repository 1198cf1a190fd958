package app.work.core

import java.util.concurrent.CancellationException

/** Mirrors the outcome of the finished job onto the future's underlying result. */
internal class CompletionHandler(
    val future: FutureDeferred<Any?>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        when {
            // A normal finish requires the result to be done already; otherwise require throws.
            throwable == null -> require(future.deferred.isDone())
            // Cancellation interrupts, and other failures pass on their cause when one exists.
            throwable is CancellationException -> future.deferred.cancel(true)
            else -> future.deferred.setException(throwable.cause ?: throwable)
        }
    }
}
