/*
 * Refreshes the player's playlist from the favorite songs of its music source and logs how many
 * there are. Then, on the main thread, it may show an "add favorite" toast if the playlist is
 * empty. The toast is skipped when isSameDay matches the current time against the time last stored
 * under ADD_FAVORITE_TOAST_DISPLAY_TIME.
 */
package app.player.tasks

import androidx.lifecycle.lifecycleScope
import app.base.ListFormatter
import cc.elrotia.app.ui.player.PlayerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class LoadPlaylistTask(val player: PlayerFragment) : (Boolean) -> Unit {

    override fun invoke(playlistDownloaded: Boolean) {

        // Clearing before addAll replaces the contents, so calling this again does not add the
        // same songs twice.
        player.playlistSongs.clear()
        val list = player.playListMusicSource.favoriteSongs
        player.playlistSongs.addAll(list)
        Timber.d(
            ListFormatter.appendSize(
                player.playlistSongs,
                "favoriteList size: "
            )
        )

        player.lifecycleScope.launch(Dispatchers.Main) {
            if (player.playlistSongs.isEmpty() && !isSameDay(
                    System.currentTimeMillis(),
                    player.pref.preferences.getLong(
                        "ADD_FAVORITE_TOAST_DISPLAY_TIME", 0L
                    )
                )
            ) {
                // The timestamp is written only if the toast call returns without throwing, so a
                // failed toast can be tried again on a later call.
                try {
                    player.showAddFavoriteToast()
                    val preferences = player.pref
                    val currentTimeMillis = System.currentTimeMillis()
                    val editor = preferences.preferences.edit()
                    editor.putLong("ADD_FAVORITE_TOAST_DISPLAY_TIME", currentTimeMillis)
                    editor.apply()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

    }
}
