package app.work.core

import sh.a1_2
import sh.e1_2

@Suppress("UNCHECKED_CAST")
internal class FutureDeferred<R>(
    val job: a1_2,
    val deferred: h2.c_2<R> = h2.c_2()
) : vb.a_2<R> by deferred {
    /**
     * Registers the completion handler on the job as soon as it is constructed.
     */
    init {
        (job as e1_2).P(false, true, CompletionHandler(this as FutureDeferred<Any?>))
    }
}
