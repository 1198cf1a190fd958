package app.work.core

/** Cancels the future without interrupting it once invoked. */
internal class CancelFutureHandler(
    val future: vb.a_2<Any?>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // The throwable is ignored, so any invocation cancels the future.
        future.cancel(false)
    }
}
