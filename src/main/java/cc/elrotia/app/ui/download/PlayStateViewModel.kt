/*
 * Combines the controller's metadata and playback-state LiveData into one playState stream of song
 * and flag pairs, with its own PlayStateObserver on each source, index 0 for metadata and 1 for
 * playback state.
 */
package cc.elrotia.app.ui.download

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import cc.elrotia.app.vo.Song
import app.download.glue.PlayStateObserver
import app.playback.MusicPlayerController

class PlayStateViewModel(
    musicServiceConnection: MusicPlayerController
) : ViewModel() {


    val playState = MediatorLiveData<Pair<Song, Boolean>>().apply {
        val currentMetadataSource = musicServiceConnection.metadata
        val currentPlaybackStateSource = musicServiceConnection.playbackState

        addSource(
            currentMetadataSource,
            PlayStateObserver(this@PlayStateViewModel, 0)
        )
        addSource(
            currentPlaybackStateSource,
            PlayStateObserver(this@PlayStateViewModel, 1)
        )
    }



}
