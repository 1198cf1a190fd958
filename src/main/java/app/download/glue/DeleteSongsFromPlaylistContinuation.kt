/*
 * Asks the repository DAO to delete songs by the given playlist's id.
 */
package app.download.glue

import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.app.vo.PlaylistEntity

suspend fun PlayListViewModel.deleteSongsFromPlaylist(playlist: PlaylistEntity) {
  repository.dao.deleteSongsByPlaylistId(playlist.playlistId)
}
