/*
 * Top-level envelope carrying the list data plus error code, message and status, all nullable.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MusicNewWeekResponse(
    @Json(name = "data") val payload: MusicNewWeekList? = null,
    @Json(name = "err_code") val errorCode: Int? = 0,
    val message: String? = "",
    val status: Int? = 0
)
