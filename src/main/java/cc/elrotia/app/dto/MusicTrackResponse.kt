package cc.elrotia.app.dto

import com.squareup.moshi.JsonClass
import yd.f_2

/**
 * Every field has a default, but an explicit JSON null still yields null.
 */
@JsonClass(generateAdapter = true)
data class MusicTrackResponse(
    @f_2(name = "data")
    val list: TrackList? = null,

    @f_2(name = "err_code")
    val errorCode: Int? = 0,

    val message: String? = "",

    val status: Int? = 0,
)
