/*
 * Describes one playlist entry: its playlist URL, video id, name and artist, each a non-null
 * string defaulting to empty. It is Moshi-readable and Parcelable.
 */
package cc.elrotia.app.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class NewSingleDataItem(
    @Json(name = "playlist_url")
    val playlistUrl: String = "",
    @Json(name = "ytb_id")
    val youtubeVid: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "artist")
    val artist: String = "",
): Parcelable
