/*
 * Artist-list load outcome: items on success, or a message for a general or network failure.
 */
package app.music.home

import cc.elrotia.app.dto.ArtistItem

sealed class ArtistResult {
    data class Success(val data: List<ArtistItem>) : ArtistResult()
    data class Error(val msg: String) : ArtistResult()
    data class NetworkError(val msg: String) : ArtistResult()
}
