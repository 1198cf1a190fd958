/*
 * Converts the playlists returned by the repository's DAO into MediaMetadataCompat lists keyed by
 * playlist id, so one can later be put into the PlaybackQueue without another query.
 * fetchMediaData must run first: it fills the map on the IO dispatcher between the INITIALIZING
 * and INITIALIZED states, and loadPlaylistItems then passes one cached list to setSongs.
 */
package app.playback

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import app.repository.PlaylistRepository
import cc.elrotia.app.ui.download.PlaybackQueue
import cc.elrotia.app.vo.SongEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/** The name the player screen knows it by. */
typealias PlayListMusicSource = PlaylistMusicSource

class PlaylistMusicSource(context: Context, private val repository: PlaylistRepository) :
    PlaybackQueue() {
    /**
     * Songs of playlist id 1, replaced on each fetchMediaData call; empty until then.
     */
    var favoriteSongs: List<SongEntity> = emptyList()
    private var playlistSongs = mutableMapOf<Long, List<MediaMetadataCompat>>()

    /**
     * Does nothing when the map is still empty or has no entry for the id, so the queue keeps its
     * current songs.
     */
    fun loadPlaylistItems(playlistId: Long) {
        if (playlistSongs.isNotEmpty()) {
            playlistSongs[playlistId]?.let { setSongs(it) }
        }
    }

    override suspend fun fetchMediaData() =
        withContext(Dispatchers.IO) {
            Timber.i("TAG_MUSIC_PLAYER, fetchMediaData")
            setState(PlayerState.STATE_INITIALIZING)
            // Clearing first keeps playlists missing from the new query result from keeping old
            // entries.
            playlistSongs.clear()
            val favSongs = repository.dao.getSongsByPlaylistId(1)
            this@PlaylistMusicSource.favoriteSongs = favSongs
            Timber.d("favorite list size: ${favoriteSongs.size}")
            // Songs keep the order getSortedSongEntityList gives, and the file path serves as both
            // media id and media URI.
            repository.dao.getPlaylistsWithSongs().forEach { playlistWithSongs ->
                playlistSongs[playlistWithSongs.playlistEntity.playlistId] =
                    playlistWithSongs.getSortedSongEntityList().map { songEntity ->
                        MediaMetadataCompat.Builder().run {
                            putString(
                                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, songEntity.coverPath
                            )
                            putString(
                                MediaMetadataCompat.METADATA_KEY_MEDIA_ID, songEntity.filePath
                            )
                            putString(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, songEntity.title
                            )
                            putString(
                                MediaMetadataCompat.METADATA_KEY_TITLE, songEntity.title
                            )
                            putString(
                                MediaMetadataCompat.METADATA_KEY_MEDIA_URI, songEntity.filePath
                            )
                            // Entries with dataSource 1 carry their url as display description;
                            // all others get the fixed text library.
                            if (songEntity.dataSource == 1) {
                                putString(
                                    MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                                    songEntity.url
                                )
                                return@map this.build()
                            } else {
                                putString(
                                    MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, "library"
                                )
                                return@map this.build()
                            }
                        }
                    }
            }
            // Logs the queue's songs, which this method does not change; the new lists reach the
            // queue only through loadPlaylistItems.
            Timber.d("PlayListMusicSource fetchMediaData songs size:${songs.size}")
            setState(PlayerState.STATE_INITIALIZED)
        }
}
