package cc.elrotia.app.dto

import com.squareup.moshi.JsonClass
import yd.f_2

/**
 * Defaults apply only to absent keys. An explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class MusicByArtistResponse(
    @f_2(name = "data")
    val musicByArtistData: MusicByArtistData? = null,
    @f_2(name = "err_code")
    val errorCode: Int? = 0,
    val message: String? = "",
    val status: Int? = 0
)
