/*
 * Click handler that logs play_all, then passes the fragment's first song to onItemClick; an empty
 * list throws.
 */
package app.ui.library

import android.view.View
import analytics.Analytics
import cc.elrotia.app.ui.playlist.PlaylistDetailsFragment

class PlayAllClickLambda(private val fragment: PlaylistDetailsFragment): (View?) -> Unit {
    override fun invoke(view: View?) {
        Analytics.logEvent("play_all")
        fragment.onItemClick(fragment.songEntities[0])
    }
}
