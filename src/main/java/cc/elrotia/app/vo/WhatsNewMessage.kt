/*
 * Holds one what's-new message read from JSON: an optional language, plus a required title and
 * list of lines for new features and for upcoming features, each read from a snake_case key.
 */
package cc.elrotia.app.vo

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WhatsNewMessage(
    val language: String?,
    @Json(name = "new_feature_title") val newFeatureTitle: String,
    @Json(name = "new_feature_message") val newFeatureMsg: List<String>,
    @Json(name = "upcoming_feature_title") val upcomingFeatureTitle: String,
    @Json(name = "upcoming_feature_message") val upcomingFeatureMsg: List<String>
)
