/*
 * Exposes the playlist database to the download UI and turns user actions into background DAO
 * calls. Each removal runs on the IO dispatcher and deletes rows through repository.dao. It then
 * switches to Main to send the player controller a PLAYLIST_REMOVE command carrying the song's
 * file path. Favourite loading reads playlist 1, resets its stored name if it differs, and posts
 * the entity to favoritePlaylist. Status events go through pendingStatus, and status and getStatus
 * hand out that same object.
 */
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
import timber.log.Timber
import app.playback.MusicPlayerController
import app.repository.PlaylistRepository
import app.download.glue.deletePlaylistCoroutine

class PlayListViewModel(
    repository: PlaylistRepository, val musicServiceConnection: MusicPlayerController
) : ViewModel() {
    val pendingStatus = MutableLiveData<OneTimeEvent<PlaylistResult>>()
    fun getStatus(): LiveData<OneTimeEvent<PlaylistResult>> = status
    /**
     * Assigned only in the init block at the end of the class, so the property initializers above
     * it must use the constructor parameter instead.
     */
    val repository: PlaylistRepository

    /**
     * This initializer reads the constructor parameter, not the still-unassigned property, and the
     * DAO flow is collected on IO.
     */
    val playlists: LiveData<List<PlaylistWithSongs>> =
        repository.dao.observePlaylistsWithSongs().asLiveData(Dispatchers.IO)

    suspend fun insertSongs(songs: List<SongEntity>): Unit =
        withContext(repository.dispatcher) {
            repository.insertSongs(songs)
        }

    private val status = pendingStatus

    fun removeSongFromPlaylist(song: SongEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            Timber.d("removeSongFromPlaylist:" + song.title)

            // Keyed by both the song's playlistCreatorId and its id, unlike
            // deleteSongEntityWhenFileRemoved, which deletes by id alone.
            repository.dao.deleteSongFromPlaylist(song.playlistCreatorId, song.id)

            // The controller command is sent on Main only after the DAO call has returned.
            withContext(Dispatchers.Main) {
                musicServiceConnection.sendCommand(
                    "PLAYLIST_REMOVE", parameters = bundleOf(
                        "REFRESH_REMOVE_URI" to song.filePath
                    )
                );
            }
        }
    }

    /** A download whose file is gone leaves the playlists. */
    fun removeDownload(song: SongEntity) = deleteSongEntityWhenFileRemoved(song)

    fun deleteSongEntityWhenFileRemoved(song: SongEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            Timber.d("removeSongFromPlaylist:" + song.title)
            repository.dao.deleteSongById(song.id)

            withContext(Dispatchers.Main) {
                musicServiceConnection.sendCommand(
                    "PLAYLIST_REMOVE", parameters = bundleOf(
                        "REFRESH_REMOVE_URI" to song.filePath
                    )
                );
            }
        }
    }

    /** Loads the playlists on wake-up, starting with the favourite one. */
    fun loadPlaylists() = getFavoritePlaylistEntity()

    fun getFavoritePlaylistEntity() {
        Timber.d("getFavoritePlaylistEntity")
        viewModelScope.launch(Dispatchers.IO) {

            var playlistEntity = repository.favoritePlaylist(1)
            Timber.d("playlist name:" + playlistEntity?.playlistName)
            // A null entity also differs from "Favorite", so the rename runs even when nothing was
            // read, and the entity posted below is still the one read before the rename.
            if (playlistEntity?.playlistName != "Favorite") {
                // Restore the default name of the favorite playlist
                repository.dao.updatePlaylistName(1, "Favorite")

            }
            Timber.d("playlistEntity: " + playlistEntity.toString())

            // postValue is used because this runs on an IO thread.
            this@PlayListViewModel.favoritePlaylist.postValue(playlistEntity)
        }
    }

    val favoritePlaylist = MutableLiveData<PlaylistEntity>();

    fun deleteSongsFromPlaylist(playlist: PlaylistEntity) = viewModelScope.launch(Dispatchers.IO) {
        repository.dao.deleteSongsByPlaylistId(playlist.playlistId)
    }

    fun deletePlaylist(playlist: PlaylistEntity) = viewModelScope.launch(Dispatchers.IO) {
        deletePlaylistCoroutine(this@PlayListViewModel, playlist)
    }

    init {
        this.repository = repository
    }

}
