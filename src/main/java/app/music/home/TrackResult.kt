/*
 * Track-list load outcome: items on success, or a message for a general or network failure.
 */
package app.music.home

import cc.elrotia.app.dto.TrackListItem

sealed class TrackResult {
    data class Success(val data: List<TrackListItem>) : TrackResult()
    data class Error(val msg: String) : TrackResult()
    data class NetworkError(val msg: String) : TrackResult()
}
