/*
 * Holds the music-by-artist reply: optional nested track data, error code, message and status,
 * each with a default.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MusicByArtistResponse(
    @Json(name = "data")
    val musicByArtistData: MusicByArtistData? = null,
    @Json(name = "err_code")
    val errorCode: Int? = 0,
    val message: String? = "",
    val status: Int? = 0
)
