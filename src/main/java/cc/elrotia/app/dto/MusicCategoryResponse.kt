/*
 * Holds the music category reply: optional category data plus error code, message and status, each
 * defaulting when missing.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MusicCategoryResponse(
        @Json(name = "data")
        val categoryData: CategoryData? = null,
        @Json(name = "err_code")
        val errorCode: Int? = 0,
        val message: String? = "",
        val status: Int? = 0
)
