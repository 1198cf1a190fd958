/*
 * Creates a playlist by name via the repository DAO and posts the outcome to pendingStatus as a
 * one-time event.
 */
package app.download.glue

import app.download.OneTimeEvent
import app.ui.library.PlaylistResult
import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.app.vo.PlaylistEntity

suspend fun createPlaylistCoroutine(playListViewModel: PlayListViewModel, name: String) {

    // 是否有同名的
    val item = playListViewModel.repository.dao.getPlaylistByName(name)
    // An existing name means no insert; Loading is posted in place of SUCCESS.
    if(item != null){
        playListViewModel.pendingStatus.postValue(
            OneTimeEvent<PlaylistResult>(
                PlaylistResult.Loading
            )
        )
        return
    }

    val playlist = PlaylistEntity(playlistName = name)
    playListViewModel.repository.dao.insertPlaylist(playlist)

    // Read back by name so SUCCESS carries the stored row.
    val item2 = playListViewModel.repository.dao.getPlaylistByName(name)

    playListViewModel.pendingStatus.postValue(
        OneTimeEvent<PlaylistResult>(
            PlaylistResult.SUCCESS(item2)
        )
    )

}
