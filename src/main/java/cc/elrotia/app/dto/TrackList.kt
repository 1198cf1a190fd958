/*
 * Non-null list of TrackListItem under result, defaulting to empty.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class TrackList(val result: List<TrackListItem> = emptyList())
