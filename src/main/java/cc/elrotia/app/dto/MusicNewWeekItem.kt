/*
 * Holds one weekly music item decoded from JSON. Snake_case keys map through @Json names and
 * counts stay strings. Every field except the required createTime has a default, and viewCount's
 * default is "0".
 */
package cc.elrotia.app.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MusicNewWeekItem(
    @Json(name = "video_id") val videoId: String = "",
    val title: String = "",
    val author: String = "",
    @Json(name = "published_at") val publishedAt: String = "",
    val thumbnails: String = "",
    val duration: String = "",
    @Json(name = "view_count") val viewCount: String = "0",
    @Json(name = "like_count") val likeCount: String = "",
    @Json(name = "comment_count") val commentCount: String = "",
    @Json(name = "create_time") val createTime: Long
)
