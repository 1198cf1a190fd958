/*
 * Exposes the controller's playback state and holds position and duration as mutable LiveData
 * behind read-only views. On construction it hands itself to a PlayerPositionTask, run in
 * viewModelScope, so that work is cancelled when the view model is cleared.
 */
package cc.elrotia.app.ui.player

import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.player.tasks.PlayerPositionTask
import app.playback.MusicPlayerController
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PlayerViewModel(musicServiceConnection: MusicPlayerController) : ViewModel() {

    val playbackState: LiveData<PlaybackStateCompat> = musicServiceConnection.playbackState

    val mutablePosition: MutableLiveData<Long> = MutableLiveData()

    var position: LiveData<Long> = mutablePosition

    val mutableDuration: MutableLiveData<Long> = MutableLiveData()

    val duration: LiveData<Long> = mutableDuration


    init {
        viewModelScope.launch {
            PlayerPositionTask(this@PlayerViewModel)
                .invoke()
        }
    }
}
