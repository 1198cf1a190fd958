/*
 * Suspending extension that hands a list of songs to the fragment's playlist view model for
 * insertion.
 */
package app.ui.library

import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.app.ui.playlist.AddSongsToPlaylistFragment
import cc.elrotia.app.vo.SongEntity

internal suspend fun AddSongsToPlaylistFragment.insertSongsToPlaylist(success: MutableList<SongEntity>): Unit {
    val playListVm: PlayListViewModel = playlistViewModel
    playListVm.insertSongs(success)
}
