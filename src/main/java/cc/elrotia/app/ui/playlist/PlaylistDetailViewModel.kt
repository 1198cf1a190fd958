/*
 * A ViewModel that publicly exposes the PlaylistRepository it is built with, next to a private
 * LiveData list of strings.
 */
package cc.elrotia.app.ui.playlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.playback.MusicPlayerController
import app.repository.PlaylistRepository

class PlaylistDetailViewModel(
    val repository: PlaylistRepository,
    musicServiceConnection: MusicPlayerController
) :
    ViewModel() {

    private val mediaItems = MutableLiveData<List<String>>()
}
