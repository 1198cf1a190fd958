package cc.elrotia.app.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import yd.f_2

/**
 * Missing keys fall back to empty strings; the adapter rejects an explicit JSON null for any
 * field.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class NewSingleDataItem(
    @f_2(name = "playlist_url")
    val playlistUrl: String = "",
    @f_2(name = "ytb_id")
    val youtubeVid: String = "",
    @f_2(name = "name")
    val name: String = "",
    @f_2(name = "artist")
    val artist: String = "",
): Parcelable
