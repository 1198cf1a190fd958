/*
 * Adds the given song to the current favorite playlist, or removes it, according to
 * player.isFavorite. It first builds a SongEntity, either from device media or from download
 * records, by matching the song's mediaId against a file path. It does nothing when there is no
 * playlist or no match. The flag, the in-memory list and the playlist view model are changed on
 * the calling coroutine. The icon, the toast and addFavorite then run on Main.
 */
package app.player.tasks

import app.media.findDownloadedFile
import app.media.MediaHelpers
import cc.elrotia.app.ui.player.PlayerFragment
import cc.elrotia.app.vo.Song
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.util.showToast

class ToggleFavoriteTask(
    private val player: PlayerFragment,
    private val song: Song
) {
    suspend operator fun invoke() {

        val playlist = player.playlist
        if (playlist != null) {
            Timber.d("toggleFavorite isFavorite:${player.isFavorite}")

            val playlistId = playlist.playlistId
            // A songUrl of "library" selects device media; any other value is looked up among
            // downloads by each record's downloaded file path.
            val sonEntity: SongEntity? = when (song.songUrl) {
                "library" -> {
                    //device media
                    val localMedia =
                        player.appSettings.deviceMedia.firstOrNull { it.filePath == song.mediaId }
                    localMedia?.let { MediaHelpers.toSongEntity(it, playlistId) }
                }

                else -> {
                    val download = player.dataSource.downloadRecords.firstOrNull {
                        it.findDownloadedFile().absolutePath == song.mediaId
                    }
                    download?.let { MediaHelpers.downloadToSongEntity(it, playlistId) }
                }
            }

            if (sonEntity != null) {
                Timber.d("sonEntity title: ${sonEntity.title}")
                // The flag is flipped before the list and view model change, so it already shows
                // the new state when the UI code runs.
                if (player.isFavorite) {
                    player.isFavorite = false
                    // remove depends on SongEntity equality to find the entry built above, since
                    // this is a freshly built object.
                    player.playlistSongs.remove(sonEntity)
                    player.playListViewModel.removeSongFromPlaylist(sonEntity)

                    withContext(Dispatchers.Main) {
                        player.updateFavoriteIcon( false)
                        // requireContext throws if the fragment is no longer attached when this
                        // runs.
                        player.requireContext().showToast(player.getString(R.string.remove_from_my_favorite)
                        )
                    }
                } else {
                    player.isFavorite = true
                    player.playlistSongs.add(sonEntity)
                    player.playListViewModel.insertSongs(listOf(sonEntity))
                    withContext(Dispatchers.Main) {
                        // Only the add path calls mainViewModel; removal goes through
                        // playListViewModel alone.
                        player.mainViewModel.addFavorite( sonEntity)
                        player.updateFavoriteIcon( true)
                        player.requireContext().showToast(player.getString(R.string.add_to_favorites_successfully)
                        )
                    }
                }

            }
        }
    }


}
