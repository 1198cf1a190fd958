package cc.elrotia.app.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import json.JsonName

/**
 * list falls back to empty when the "result" key is absent.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ArtistData(
    @JsonName(name = "result") 
    val list: List<ArtistItem> = listOf(),
)
