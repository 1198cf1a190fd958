/*
 * Covers PlaylistRepository and its DAO over Room: the favorite playlist, adding songs, duplicate
 * songs and deleting a playlist with its songs. Songs point at their playlist through
 * playlistCreatorId, so the same song id can sit in several playlists. The playlist row and its
 * songs are deleted by two separate DAO calls.
 */
package app.repository

import androidx.room.Room
import cc.elrotia.app.db.PlayListDatabase
import cc.elrotia.app.vo.PlaylistEntity
import cc.elrotia.app.vo.SongEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaylistRepositoryTest {
    private val repo = PlaylistRepository(
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), PlayListDatabase::class.java, "playlist")
            .fallbackToDestructiveMigration().build().playListDao(),
        Dispatchers.IO
    )

    /**
     * The song id also serves as the title and the file path, so two songs with the same id and
     * playlist are identical.
     */
    private fun song(id: String, playlist: Long) =
        SongEntity(playlistCreatorId = playlist, id = id, title = id, coverPath = "", duration = 1, filePath = "/$id")

    @Test
    fun favoriteCreatedOnDemandAndSongsAdded() = runBlocking(Dispatchers.IO) {
        // The first call for id 1 creates a playlist named Favorite. The second call returns that
        // same row, and the count of one below shows no second row was added.
        val favorite = repo.favoritePlaylist(1)!!
        assertEquals(1L to "Favorite", favorite.playlistId to favorite.playlistName)
        assertEquals(1L, repo.favoritePlaylist(1)!!.playlistId)
        assertEquals(1, repo.dao.getPlaylistsWithSongs().size)

        val road = repo.dao.insertPlaylist(PlaylistEntity(playlistName = "Road"))
        // Song a goes into both Road and the favorite playlist (id 1).
        repo.insertSongs(listOf(song("a", road), song("b", road), song("a", 1)))
        assertTrue(repo.isSongInPlaylist("b", road))
        // Membership is checked per playlist: b is in Road but not in the favorite.
        assertFalse(repo.isSongInPlaylist("b", 1))
        // The same song cannot stand twice in one playlist: the second insert replaces the first.
        repo.insertSongs(listOf(song("a", road)))
        // Road still holds just two songs after a is inserted again.
        assertEquals(listOf("a", "b"), repo.dao.getSongsByPlaylistId(road).map { it.id }.sorted())
    }

    @Test
    fun deletePlaylistWithItsSongs() = runBlocking(Dispatchers.IO) {
        val keep = repo.dao.insertPlaylist(PlaylistEntity(playlistName = "Keep"))
        val gone = repo.dao.insertPlaylist(PlaylistEntity(playlistName = "Gone"))
        repo.insertSongs(listOf(song("a", keep), song("a", gone), song("b", gone)))

        val entity = repo.dao.getPlaylistById(gone)!!
        // The playlist row and its songs are removed by two calls, and the checks below need both
        // to have run.
        repo.dao.deletePlaylist(entity)
        repo.dao.deleteSongsByPlaylistId(entity.playlistId)

        assertNull(repo.dao.getPlaylistByName("Gone"))
        val left = repo.dao.getPlaylistsWithSongs().single()
        assertEquals("Keep", left.playlistEntity.playlistName)
        // Song a is still under Keep even though a song with the same id was deleted from Gone, so
        // the delete is limited to one playlist id.
        assertEquals(listOf("a"), left.songs.map { it.id })
    }
}
