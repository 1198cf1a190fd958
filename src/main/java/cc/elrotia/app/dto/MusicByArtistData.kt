/*
 * Wraps the track list under the JSON key result, which is empty when that key is absent.
 */
package cc.elrotia.app.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Keep
@JsonClass(generateAdapter = true)
data class MusicByArtistData(
    @Json(name = "result")
    val list: List<TrackListItem> = emptyList()
)
