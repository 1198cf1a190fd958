package cc.elrotia.app.ui.download

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cc.elrotia.app.vo.PlaylistEntity
import cc.elrotia.app.vo.PlaylistWithSongs
import cc.elrotia.app.vo.SongEntity
import app.download.OneTimeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.library.PlaylistResult
import logging.Logger2
import app.playback.MusicPlayerController
import app.repository.PlaylistRepository
import repository.insertSongsInTransaction

class PlayListViewModel(
    repository: PlaylistRepository, val musicServiceConnection: MusicPlayerController
) : ViewModel() {
    private val pendingStatus = MutableLiveData<OneTimeEvent<PlaylistResult>>()
    fun getStatus(): LiveData<OneTimeEvent<PlaylistResult>> = status
    val repository: PlaylistRepository

    /**
     * Reads the constructor parameter, not the property of the same name, because the init block
     * assigns that property only after this initializer runs.
     */
    val playlists: LiveData<List<PlaylistWithSongs>> =
        repository.dao.getPlaylistsWithSongs().asLiveData(Dispatchers.IO)

    suspend fun insertSongs(songs: List<SongEntity>): Unit =
        withContext(repository.dispatcher) {
            insertSongsInTransaction(repository, songs)
        }

    /**
     * Aliases pendingStatus. getStatus reads it only when called, after construction, so declaring
     * it below getStatus is fine.
     */
    private val status = pendingStatus

    /**
     * Removes only the song's link to its playlist. The player is told afterwards, on Main, so it
     * refreshes once the row is gone.
     */
    fun removeSongFromPlaylist(song: SongEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            Logger2.instance.debug("removeSongFromPlaylist:" + song.title)

            repository.dao.deleteSongFromPlaylist(song.playlistCreatorId, song.id)

            withContext(Dispatchers.Main) {
                musicServiceConnection.sendCommand(
                    "PLAYLIST_REMOVE", args = bundleOf(
                        "REFRESH_REMOVE_URI" to song.filePath
                    )
                );
            }
        }
    }

    /**
     * Unlike removeSongFromPlaylist, this deletes the song row itself, not just its playlist link.
     */
    fun deleteSongEntityWhenFileRemoved(song: SongEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            Logger2.instance.debug("removeSongFromPlaylist:" + song.title)
            repository.dao.deleteSongById(song.id)

            withContext(Dispatchers.Main) {
                musicServiceConnection.sendCommand(
                    "PLAYLIST_REMOVE", args = bundleOf(
                        "REFRESH_REMOVE_URI" to song.filePath
                    )
                );
            }
        }
    }

    fun getFavoritePlaylistEntity() {
        Logger2.instance.debug("getFavoritePlaylistEntity")
        viewModelScope.launch(Dispatchers.IO) {

            // Playlist id 1 is treated as the favorite playlist. If its name is not "Favorite", or
            // no entity is returned, the stored name is reset.
            var playlistEntity = repository.favoritePlaylist(1)
            Logger2.instance.debug("playlist name:" + playlistEntity?.name)
            if (playlistEntity?.name != "Favorite") {
                // Restore the default name of the favorite playlist
                repository.dao.updatePlaylistName(1, "Favorite")

            }
            Logger2.instance.debug("playlistEntity: " + playlistEntity.toString())

            // postValue is needed because this runs on an IO thread. The posted value is the
            // entity read before the rename and may be null.
            this@PlayListViewModel.favoritePlaylist.postValue(playlistEntity)
        }
    }

    val favoritePlaylist = MutableLiveData<PlaylistEntity>();

    init {
        this.repository = repository
    }

}
