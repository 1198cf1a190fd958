package app.ui.library

import android.widget.TextView
import cc.elrotia.app.ui.playlist.PlaylistDetailsFragment
import cc.elrotia.audiodownloader.R
import timber.log.Timber

/**
 * Shows the number of songs that still exist on the play-all button, as DownloadFragment2 does
 * for the downloads list. Runs on the main dispatcher; a detached fragment is skipped.
 */
internal suspend fun PlaylistDetailsFragment.showPlaylistSongCount(size: Int) {
    if (activity == null || !isAdded) {
        Timber.d("fragment is detach")
        return
    }
    requireView().findViewById<TextView>(R.id.btn_play_all).text = getString(R.string.play_all) + " ($size)"
}
