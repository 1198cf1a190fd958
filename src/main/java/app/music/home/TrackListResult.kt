/*
 * Outcome of a track-list load: a list of items, an error message, or a network-error message.
 */
package app.music.home

import cc.elrotia.app.dto.TrackListItem

sealed class TrackListResult {
    data class Success(val data: List<TrackListItem>) : TrackListResult()
    data class Error(val msg: String) : TrackListResult()
    data class NetworkError(val msg: String) : TrackListResult()
}
