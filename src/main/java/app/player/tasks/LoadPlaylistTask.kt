package app.player.tasks

import androidx.appcompat.widget.m_2
import androidx.lifecycle.lifecycleScope
import app.base.ListFormatter
import cc.elrotia.app.ui.player.PlayerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pj.Logger2

class LoadPlaylistTask(val player: PlayerFragment) : (Boolean) -> Unit {

    override fun invoke(playlistDownloaded: Boolean) {

        // Clearing first makes this a full replacement rather than appending duplicates on each
        // load.
        player.playlistSongs.clear()
        val list = player.playListMusicSource.songs2
        player.playlistSongs.addAll(list)
        Logger2.d(
            ListFormatter.formatCount(
                player.playlistSongs,
                "favoriteList size: "
            )
        )

        player.lifecycleScope.launch(Dispatchers.Main) {
            // The toast shows only when the playlist is empty and m_2.i rejects the stored display
            // time, which defaults to 0.
            if (player.playlistSongs.isEmpty() && !m_2.i(
                    System.currentTimeMillis(),
                    player.pref.preferences.getLong(
                        "ADD_FAVORITE_TOAST_DISPLAY_TIME", 0L
                    )
                )
            ) {
                // Failures while showing the toast or saving the time are logged, not rethrown.
                try {
                    PlayerFragment.showNewSongsToast(player)
                    val preferences = player.pref
                    val currentTimeMillis = System.currentTimeMillis()
                    val editor = preferences.preferences.edit()
                    // Storing the display time feeds the m_2.i check on later loads.
                    editor.putLong("ADD_FAVORITE_TOAST_DISPLAY_TIME", currentTimeMillis)
                    editor.apply()
                } catch (e: Exception) {
                    Logger2.e(e)
                }
            }
        }

    }
}
