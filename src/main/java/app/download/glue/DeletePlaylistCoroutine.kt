/*
 * Deletes the given playlist through the view model's repository DAO, posting no status.
 */
package app.download.glue

import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.app.vo.PlaylistEntity

suspend fun deletePlaylistCoroutine(playListViewModel: PlayListViewModel, playlist: PlaylistEntity) {
    playListViewModel.repository.dao.deletePlaylist(playlist)
}
