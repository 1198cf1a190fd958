package app.repository

import app.dao.PlaylistDao
import cc.elrotia.app.vo.SongEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PlayListRepository(private val dao: PlaylistDao,private val dispatcher: CoroutineDispatcher) {

    /**
     * Runs the DAO insert on the injected dispatcher instead of the caller's thread.
     */
    suspend fun insertSongs(songs: List<SongEntity>) =
        withContext(dispatcher) {
            dao.insertSongs(songs)
        }
}
