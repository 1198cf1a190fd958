/*
 * Describes one home tab entry; every field is a nullable string, with viewCount defaulting to "0"
 * and the rest to empty strings.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeTabListItem(
    val title: String? = "",
    val source: String? = "",
    val duration: String? = "",
    val thumbnail: String? = "",
    val viewCount: String? = "0",
    val publishedAt: String? = "",
    val channelTitle: String? = "",
    val channelId: String? = "",
    val avatar: String? = ""
)
