/*
 * Click listener that ignores clicks arriving within intervalMillis of the last handled click.
 */
package app.download

import android.os.SystemClock
import android.view.View
import timber.log.Timber

//做防抖处理
class DebouncedClickListener(
    private val intervalMillis: Long,
    private val clickAction: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime < intervalMillis) {
            Timber.d("Click too fast, return.")
            return
        }
        clickAction(v)
        // The time is read after clickAction returns, so for a slow action the interval counts
        // from when that action ends.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
