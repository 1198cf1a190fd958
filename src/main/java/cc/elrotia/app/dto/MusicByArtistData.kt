package cc.elrotia.app.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import yd.f_2

/**
 * An absent "result" key gives an empty list. An explicit null is rejected.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MusicByArtistData(
    @f_2(name = "result")
    val list: List<TrackListItem> = emptyList()
)
