/*
 * Pairs a version code, from JSON key version_code, with a list of WhatsNewMessage items.
 */
package cc.elrotia.app.vo

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WhatsNew(
    @Json(name = "version_code") val versionCode: Int,
    val message: List<WhatsNewMessage>,
)
