/*
 * Wraps the home tab items; result may be null and defaults to empty.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeTabList(
    val result: List<HomeTabListItem>? = emptyList()
)
