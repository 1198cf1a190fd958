/*
 * Sealed state for a playlist load: loading, or success holding a possibly null playlist.
 */
package app.ui.library

import cc.elrotia.app.vo.PlaylistEntity

sealed class PlaylistResult {
    data class SUCCESS(val playlistEntity: PlaylistEntity?) : PlaylistResult()
    object Loading : PlaylistResult()
}
