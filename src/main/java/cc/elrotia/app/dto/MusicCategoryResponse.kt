package cc.elrotia.app.dto

import com.squareup.moshi.JsonClass
import yd.f_2

/**
 * A key missing from the JSON takes the default below. categoryData defaults to null.
 */
@JsonClass(generateAdapter = true)
data class MusicCategoryResponse(
        @f_2(name = "data")
        val categoryData: CategoryData? = null,
        @f_2(name = "err_code")
        val errorCode: Int? = 0,
        val message: String? = "",
        val status: Int? = 0
)
