/*
 * One ranked entry; every field is nullable and defaults to empty text or zero.
 */
package cc.elrotia.app.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Top20ListItem(
  val title: String? = "",
  val source: String? = "",
  val score: Int? = 0,
  val duration: String? = "",
  val thumbnail: String? = ""
)
