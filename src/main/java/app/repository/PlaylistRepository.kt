package app.repository

import app.dao.PlaylistDao
import cc.elrotia.app.vo.PlaylistEntity
import kotlinx.coroutines.CoroutineDispatcher
import pj.a_2

class PlaylistRepository(val dao: PlaylistDao, private val dispatcher: CoroutineDispatcher) {
    suspend fun isSongInPlaylist(songId: String, playlistId: Long) =
        dao.findSong(playlistId, songId).isNotEmpty()

    suspend fun favoritePlaylist(favoriteId: Long): PlaylistEntity? {
        a_2.a.a("favoritePlaylist favoriteId: $favoriteId")
        // With no playlist for favoriteId, inserts one named Favorite and looks it up by name, not
        // by id. The returned playlist's id may differ from favoriteId.
        return dao.getPlaylistById(favoriteId) ?: kotlin.run {
            a_2.a.a("Playlist Created")

            dao.insert(
                PlaylistEntity(
                    name = "Favorite"
                )
            )
            dao.getPlaylistByName("Favorite")
        }
    }

}
