package app.work.core

/** Cancels the future without interrupting it once invoked. */
internal class CancelFutureHandler(
    val future: com.google.common.util.concurrent.ListenableFuture<Any?>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // The throwable is ignored, so any invocation cancels the future.
        future.cancel(false)
    }
}
