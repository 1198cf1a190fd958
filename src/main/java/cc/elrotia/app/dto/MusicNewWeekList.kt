/*
 * Wraps the JSON result array of items, which defaults to an empty list.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MusicNewWeekList(
    val result: List<MusicNewWeekItem>? = emptyList()
)
