/*
 * Exposes a coroutine Job as a ListenableFuture by delegating to a SettableFuture, which a
 * completion handler registered on the job settles.
 */
package app.work.core

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job

@Suppress("UNCHECKED_CAST")
internal class FutureDeferred<R>(
    val job: Job,
    val deferred: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by deferred {
    init {
        job.invokeOnCompletion(CompletionHandler(this as FutureDeferred<Any?>))
    }
}
