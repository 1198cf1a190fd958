/*
 * Top-level home tab response: the "data" object maps to payload, "err_code" maps to errorCode,
 * and message and status keep their own names.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeTabResponse(
    @Json(name = "data")
    val payload: HomeTabList? = null,
    @Json(name = "err_code")
    val errorCode: Int? = 0,
    val message: String? = "",
    val status: Int? = 0
)
