/*
 * Immutable value holding title and logo resource ids plus a URL.
 */
package cc.elrotia.app.vo

import androidx.annotation.Keep

@Keep
data class TrendingWebsite(
    val titleRes: Int,
    val logoRes: Int,
    val url: String
)
