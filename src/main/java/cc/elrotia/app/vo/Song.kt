/*
 * Plain song record whose fields all default to empty strings.
 */
package cc.elrotia.app.vo

import androidx.annotation.Keep

@Keep
data class Song(
    val mediaId: String = "",
    val title: String = "",
    val subtitle: String = "",
    val songUrl: String = "",
    val imageUrl: String = ""
)
