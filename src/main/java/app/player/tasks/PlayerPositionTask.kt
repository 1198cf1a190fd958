/*
 * Polls the view model's playback state every 100 ms and publishes an estimated position. While
 * playing, the position is extrapolated from the last update. The loop never exits on its own; it
 * ends only when its coroutine is cancelled at delay.
 */
package app.player.tasks

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import cc.elrotia.app.exoplayer.MusicServices
import cc.elrotia.app.ui.player.PlayerViewModel
import kotlinx.coroutines.delay

class PlayerPositionTask(private val model: PlayerViewModel) {

    suspend operator fun invoke() {
        while (true) {
            val playbackState = model.playbackState.value
            val pos = playbackState?.let {
                if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                    // Example: position 10000 ms last updated 500 ms ago at speed 1.5 gives 10000
                    // + 750 = 10750. With no playback state, pos is null.
                    val timeDelta =
                        SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                    val speed = it.playbackSpeed
                    (it.position + (timeDelta * speed)).toLong()
                } else {
                    it.position
                }
            }
            // Writing only on change keeps observers from being notified every tick while paused.
            if (model.position.value != pos) {
                model.mutablePosition.value = pos
            }
            delay(100L)
        }
    }
}
