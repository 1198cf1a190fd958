/*
 * Moshi-serializable wrapper for the artist list under the JSON "result" key, empty when the key
 * is absent.
 */
package cc.elrotia.app.dto

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class ArtistData(
    @Json(name = "result") 
    val list: List<ArtistItem> = listOf(),
)
