/*
 * Wraps a continuation so it reports a different coroutine context while resumption is forwarded
 * to the delegate. For stack walking, it names the delegate as the caller frame and adds no stack
 * trace element of its own.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContextContinuation<T>(
    val delegate: Continuation<T>,
    override val context: CoroutineContext,
) : Continuation<T> by delegate, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null
}
