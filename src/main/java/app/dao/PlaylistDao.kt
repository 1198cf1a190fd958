/*
 * Room DAO for playlists and their songs, which are linked by playlist_creator_id. Reads come
 * either as Flows that re-emit on change or as one-shot calls; the non-suspend one-shot calls
 * block the calling thread.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cc.elrotia.app.vo.PlaylistEntity
import cc.elrotia.app.vo.PlaylistWithSongs
import cc.elrotia.app.vo.SongEntity
import kotlinx.coroutines.flow.Flow

/**
 * PlaylistEntity and SongEntity; a song belongs to a playlist through playlist_creator_id.
 */
@Dao
interface PlaylistDao {
    /**
     * Returns the SQLite rowid of the inserted row.
     */
    @Insert
    suspend fun insertPlaylist(playlist: PlaylistEntity): Long

    /**
     * With REPLACE, a song whose key already exists is deleted and inserted again, so the batch
     * does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSongs(songs: List<SongEntity>)

    @Delete
    suspend fun deletePlaylist(playlist: PlaylistEntity)

    @Query("UPDATE PlaylistEntity SET playlist_name = :name WHERE playlist_id = :playlistId")
    suspend fun updatePlaylistName(playlistId: Long, name: String)

    /**
     * Removes that song id from every playlist, while deleteSongFromPlaylist limits the removal to
     * one playlist.
     */
    @Query("DELETE FROM SongEntity WHERE id = :id")
    suspend fun deleteSongById(id: String)

    @Query("DELETE FROM SongEntity WHERE playlist_creator_id = :playlistId")
    suspend fun deleteSongsByPlaylistId(playlistId: Long)

    @Query("DELETE FROM SongEntity WHERE playlist_creator_id = :playlistId AND id = :songId")
    suspend fun deleteSongFromPlaylist(playlistId: Long, songId: String)

    @Transaction
    @Query("SELECT * FROM PlaylistEntity")
    fun observePlaylistsWithSongs(): Flow<List<PlaylistWithSongs>>

    @Transaction
    @Query("SELECT * FROM PlaylistEntity")
    suspend fun getPlaylistsWithSongs(): List<PlaylistWithSongs>

    @Query("SELECT * FROM SongEntity WHERE playlist_creator_id= :playlistId ORDER BY songKey desc")
    fun observeSongsByPlaylistId(playlistId: Long): Flow<List<SongEntity>>

    /**
     * This is blocking, as are getPlaylistById and getPlaylistByName, so call them off the main
     * thread; Room rejects main-thread queries by default.
     */
    @Query("SELECT * FROM SongEntity WHERE playlist_creator_id= :playlistId ORDER BY songKey desc")
    fun getSongsByPlaylistId(playlistId: Long): List<SongEntity>

    /**
     * Returns a list, which is empty when the song is not in that playlist.
     */
    @Query("SELECT * FROM SongEntity WHERE playlist_creator_id = :playlistId AND id = :id")
    suspend fun getSongsByPlaylistAndId(playlistId: Long, id: String): List<SongEntity>

    @Query("SELECT * FROM PlaylistEntity WHERE playlist_id = :playlistId")
    fun getPlaylistById(playlistId: Long): PlaylistEntity?

    @Query("SELECT * FROM PlaylistEntity WHERE playlist_name = :name")
    fun getPlaylistByName(name: String): PlaylistEntity?
}
