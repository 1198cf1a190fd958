/*
 * Outcome of a new-week load: a list of items, an error message, or a network-error message.
 */
package app.music.home

import cc.elrotia.app.dto.MusicNewWeekItem

sealed class NewWeekResult {
    data class Success(val data: List<MusicNewWeekItem>) : NewWeekResult()
    data class Error(val msg: String) : NewWeekResult()
    data class NetworkError(val msg: String) : NewWeekResult()
}
