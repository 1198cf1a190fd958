/*
 * Adapts ContentObserver to a lambda, passing each change's selfChange flag, dispatched on the
 * given handler.
 */
package app.download

import android.database.ContentObserver
import android.os.Handler

class ChangeObserver(
    private val callback: (selfChange: Boolean) -> Unit,
    handler: Handler?
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        // 当URI对应的数据发生变化时，调用回调方法
        callback(selfChange)
    }

}
