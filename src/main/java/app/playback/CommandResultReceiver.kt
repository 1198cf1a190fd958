/*
 * Wraps a Kotlin callback as a ResultReceiver: each result is delivered on the given Handler,
 * logged, then passed with its code and Bundle to the callback.
 */
package app.playback

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import timber.log.Timber

class CommandResultReceiver(
    private val callback: (resultCode: Int, resultData: Bundle?) -> Unit,
    handler: Handler
) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        Timber.i("TAG_MUSIC_PLAYER, onReceiveResult, resultCode: $resultCode, resultData: $resultData")
        callback(resultCode, resultData)
    }
}
