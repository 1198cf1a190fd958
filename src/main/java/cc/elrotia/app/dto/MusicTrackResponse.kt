/*
 * Holds a parsed track-list reply: the payload under "data" plus error code, message and status,
 * all nullable with defaults.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MusicTrackResponse(
    @Json(name = "data")
    val list: TrackList? = null,

    @Json(name = "err_code")
    val errorCode: Int? = 0,

    val message: String? = "",

    val status: Int? = 0,
)
