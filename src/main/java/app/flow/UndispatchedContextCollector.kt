/*
 * Forwards each flow value to a wrapped collector, running emit in the given context without
 * dispatching. The thread context elements and the emit lambda are built once at construction and
 * reused on every emit. The suppression allows calls into kotlinx.coroutines internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

class UndispatchedContextCollector<T>(collector: FlowCollector<T>, val context: CoroutineContext) : FlowCollector<T> {
    val threadContextState = threadContextElements(context)

    val collectBlock: suspend (value: T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) = withContextUndispatched(context, value, threadContextState, collectBlock)
}
