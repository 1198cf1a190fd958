/*
 * Wraps the ranked item list, which is empty when absent.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Top20List(val result: List<Top20ListItem>? = emptyList())
