/*
 * Response envelope whose data key maps to categoryData of type ArtistData, with err_code, message
 * and status.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopArtistResponse(
    @Json(name = "data") val categoryData: ArtistData? = null,
	@Json(name = "err_code") val errorCode: Int? = 0,
	val message: String? = "",
	val status: Int? = 0
)
