/*
 * Holds one mutable entry of a files list; the playlist defaults to null, and @Keep stops code
 * shrinking from removing it.
 */
package cc.elrotia.app.ui.download

import androidx.annotation.Keep
import cc.elrotia.app.vo.PlaylistWithSongs

@Keep
data class MyFilesData (
    var titleRes: Int,
    var title: String,
    var totalSongCount: Int,
    var downloadingCount: Int,
    var type: Int,
    var playlistWithSongs: PlaylistWithSongs? = null
)
