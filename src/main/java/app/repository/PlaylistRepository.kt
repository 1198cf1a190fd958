/*
 * Gives playlist and song access over PlaylistDao. favoritePlaylist looks a playlist up by id. If
 * there is none, it inserts one named Favorite and then fetches that playlist by name. Only
 * insertSongs switches to the dispatcher; the other calls run in the caller's context.
 */
package app.repository

import app.dao.PlaylistDao
import cc.elrotia.app.vo.PlaylistEntity
import kotlinx.coroutines.CoroutineDispatcher
import cc.elrotia.app.vo.SongEntity
import kotlinx.coroutines.withContext
import timber.log.Timber

class PlaylistRepository(val dao: PlaylistDao, val dispatcher: CoroutineDispatcher) {
    /**
     * True when the DAO returns at least one song with this id in the playlist.
     */
    suspend fun isSongInPlaylist(songId: String, playlistId: Long) =
        dao.getSongsByPlaylistAndId(playlistId, songId).isNotEmpty()

    suspend fun favoritePlaylist(favoriteId: Long): PlaylistEntity? {
        Timber.d("favoritePlaylist favoriteId: $favoriteId")
        return dao.getPlaylistById(favoriteId) ?: kotlin.run {
            Timber.d("Playlist Created")

            dao.insertPlaylist(
                PlaylistEntity(
                    playlistName = "Favorite"
                )
            )
            dao.getPlaylistByName("Favorite")
        }
    }

    suspend fun insertSongs(songs: List<SongEntity>) =
        withContext(dispatcher) {
            dao.insertSongs(songs)
        }
}
