/*
 * Holds the four sections of a category response, each mapped to its JSON key for Moshi and left
 * empty when that key is absent.
 */
package cc.elrotia.app.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CategoryData(
    @Json(name = "Genre")
    val genreList: List<CategoryListItem> = listOf(),
    @Json(name = "Rank List")
    val rankList: List<CategoryListItem> = listOf(),
    @Json(name = "Banner")
    var bannerList: List<CategoryBannerItem> = listOf(),
    @Json(name = "New Single")
    var newSingleItem: CategoryNewSingleItem = CategoryNewSingleItem(),
) {
}
